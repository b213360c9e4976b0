/*
 * Base for the lecture readers. It loads a shared stop-word set on construction and supplies
 * cleanText for titles and sentences. It also flattens the Section trees that subclasses build.
 * Subclasses override readFile and set enableStemming after this constructor has already run.
 */
package readers;

import entities.Section;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import utilities.Utils;

public class Reader {
    
    Set<String> STOP_WORDS = new HashSet<String>();
    boolean enableStemming = true;

    /**
     * The path fields get their values from their initialisers before this body runs, even though
     * they are declared below it.
     */
    public Reader() {
        /*
         * Load stop words
         * */
        for(String s:loadStopwords(fillerwordsPath)) {STOP_WORDS.add(s);};
        for(String s:loadStopwords(stopwordsPath))  {STOP_WORDS.add(s);};       
    }

    // Shipped under data/, relative to the folder the program runs from.
    private final String fillerwordsPath = "data/stopwords.txt"; 
    private final String stopwordsPath   = "data/more_stopwords.txt"; 
    
    /**
     * Load stop-words into a collection
     *
     * @param stopWordsPath stop-words file path
     */
    public Collection<String> loadStopwords(String stopWordsPath) {
        BufferedReader input = null;
        Collection<String> stopWords = new ArrayList<String>();
        try {
            input = new BufferedReader(new FileReader(new File(stopWordsPath)));
            String line = null;
            while ((line = input.readLine()) != null) {
                // Entries are trimmed and lower-cased to match the lower-cased words cleanText
                // looks up.
                stopWords.add(line.trim().toLowerCase());
            }
            input.close();
        } catch (IOException e) {
            // An unreadable file only prints this message; the words read before the failure are
            // still returned, possibly none.
            System.out.println("* ERROR: Could not load stop words "+e.toString());
        }
        return stopWords;
    }
	
	public List<Section> readFile(String lectureFilePath) {
		return null;
	}
        
	/**
	 * Sentence boundaries are lost because each kept word is appended with a trailing space. If
	 * "the" is a stop word and stemming is off, "The cat; runs." becomes "cat runs ", and empty
	 * input gives "".
	 */
	String cleanText(String text) {
		List<String> sentences = Utils.parseIntoSentences(text.toLowerCase());
		String newtext = "";
		for (String st : sentences) {
			List<String> wordList = Utils.parseIntoWords(st);
			for (String word : wordList) {
				if (STOP_WORDS.contains(word) || word.contains("&") ||  word.contains("#") || word.contains("_")) continue;
				if (this.enableStemming) newtext += (Utils.stemWord(word) + " ");
				else newtext += (word + " ");
			}
		}
		return newtext;
	}
	
	/**
	 * Depth-first pre-order: a list [A], where A holds B (which holds C) and D, yields A, B, C, D,
	 * and each section keeps its own subsection list.
	 */
	public List<Section> flattenSections(List<Section> sections) {
		List<Section> sectionsFlat = new ArrayList<Section>();
		for(Section section : sections) {
			sectionsFlat.add(section);
			List<Section> subsections = section.getSubsections();
			if(subsections != null) {
				sectionsFlat.addAll(flattenSections(subsections));
			}
		}
		return sectionsFlat;
	}
}

/*
 * Holds one document section: its title words, its body as a list of word lists, and links to its
 * parent and child sections. Each added sentence updates the body statistics (word set, per-word
 * counts, first sentence of appearance, total word count) and rebuilds the frequency ranks, so the
 * getters reflect all sentences added so far. Parent and sibling queries go through the parent's
 * subsection list, which addSubsection fills while also setting the child's parent link.
 */
package entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import utilities.Utils;

public class Section{
	private List<String> title = new ArrayList<String>();
	private List<List<String>> sentences = new ArrayList<List<String>>();
	private List<Section> subsections = new ArrayList<Section>();
	private Set<String> allBodyWords = new HashSet<String>();
	private Hashtable<String, Integer> bodyWordFrequencies = new Hashtable<String, Integer>();
	// Index is calculated from 1
	private Hashtable<String, Integer> bodyWordsFirstSentenceAppearance = new Hashtable<String,Integer>();
	// Rank is calculated from 0
	private Hashtable<String, Integer> word2countRank = new Hashtable<String,Integer>();

	private int numberTotalWords = 0;
	private Section supersection = null;
	private boolean isIgnore = false;

	public Section(String title){
		this.title = Utils.parseIntoWords(title);
	}
	
	public Section(String title, boolean isIgnore){
		this.title = Utils.parseIntoWords(title);
		this.isIgnore = isIgnore;
	}
	
	public void addSentence(String sentence){
		addSentence(Utils.parseIntoWords(sentence));
	}
	
	/**
	 * Keeps every body map in step, so sentences must be added only through this method.
	 */
	private void addSentence(List<String> sentenceWords){
		sentences.add(sentenceWords);
		for(String word : sentenceWords){
			allBodyWords.add(word);
			if(!bodyWordsFirstSentenceAppearance.containsKey(word)) 
				bodyWordsFirstSentenceAppearance.put(word, sentences.size());
			
			int wordFreq = 1;
			if(bodyWordFrequencies.containsKey(word))
				wordFreq += bodyWordFrequencies.get(word);
			bodyWordFrequencies.put(word, wordFreq);
		}
		numberTotalWords += sentenceWords.size();

		// Create ranks
		word2countRank.clear();
		Hashtable<String, Integer> word2count = new Hashtable<String, Integer>();
		for(String word: allBodyWords)
			if(!word2count.containsKey(word))
				word2count.put(word, getWordOccurences(word));
		HashSet<Integer> wordCountValuesSet = new HashSet<Integer>();
		wordCountValuesSet.addAll(word2count.values());
		ArrayList<Integer> wordCountValues = new ArrayList<Integer>();
		wordCountValues.addAll(wordCountValuesSet);

		Collections.sort(wordCountValues);
		Collections.reverse(wordCountValues);
		for(Map.Entry<String, Integer> entry : word2count.entrySet())
			word2countRank.put(entry.getKey(), wordCountValues.indexOf(entry.getValue()));
	}
	
	/**
	 * Returns the word's 1-based position in the concatenated body. With sentences [x y] and [z
	 * w], w first appears in sentence 2 at position 2, plus the 2 words before it, giving 4. The
	 * word must be in the body, or unboxing the missing entry throws NullPointerException.
	 */
	public int getFirstWordIndex(String word){
		int firstSentenceIndex = bodyWordsFirstSentenceAppearance.get(word)-1;
		int index = sentences.get(firstSentenceIndex).indexOf(word)+1;
		for(int i=0; i<firstSentenceIndex; i++)
			index += sentences.get(i).size();
		return index;
	}
	
	public List<List<String>> getSentences(){
		return sentences;
	}
	
	public boolean bodyContainsWord(String word){
		return allBodyWords.contains(word);
	}
	
	public int getFirstSentenceIndexWithWord(String word){
		// Calculated from 1
		return bodyWordsFirstSentenceAppearance.get(word);
	}
	
	public boolean isWordInTitle(String word){
		return title.contains(word);
	}
	
	public boolean isWordInBody(String word){
		return allBodyWords.contains(word);
	}
	
	/**
	 * Like the other map lookups here, this throws NullPointerException for a word not in the
	 * body.
	 */
	public int getWordOccurences(String word){
		return bodyWordFrequencies.get(word);
	}
	
	public int getNumberOfTotalBodyWords(){
		return numberTotalWords;
	}
	
	public int getNumberOfTotalUniqueBodyWords(){
		return allBodyWords.size();
	}
	
	public int getFrequencyRank(String word){
		return word2countRank.get(word);
	}

	public void addSubsection(Section subsection){
		subsections.add(subsection);
		subsection.setParent(this);
	}
		
	public List<Section> getSubsections(){
		return subsections;
	}
	
	private void setParent(Section parentSection){
		supersection = parentSection;
	}
	
	public Section getParent(){
		return supersection;
	}
	
	/**
	 * Counts this section too, so a section without a parent has depth 1 and its child has depth
	 * 2.
	 */
	public int getDepth(){
		int depth = 0;
		Section parentSection = this;
		while(parentSection != null){
			parentSection = parentSection.getParent();
			depth++;
		}
		return depth;
	}
	
	/**
	 * Every word is followed by a space, so the result ends with a space and is empty for an empty
	 * title.
	 */
	public String getTitleString(){
		String titleString = "";
		for(String tString : title)
			titleString+= tString + " ";
		return titleString;
	}
	
	public String toString(){
		return title.toString() + " " + sentences;
	}

	public boolean wordInParentBody(String word) {
		if(this.getParent() != null){
			if(this.getParent().isWordInBody(word)){
				return true;
			}
		}
		return false;
	}

	public boolean isIgnore() {
		return isIgnore;
	}
	
	public boolean wordInAnySiblingBody(String word) {
		if(getParent() != null){
			Iterator<Section> iterator = getParent().getSubsections().iterator();
			do{
				if(!iterator.hasNext())
					break;
				Section sibling = iterator.next();
				// Compares by reference, so only this exact instance is skipped.
				if(sibling != this && sibling.isWordInBody(word))
					return true;
			} while(true);
		}
		return false;
	}
	
	public boolean wordInAnySiblingTitle(String word) {
		if(getParent() != null) {
			Iterator<Section> iterator = getParent().getSubsections().iterator();
			do {
				if(!iterator.hasNext())
					break;
				Section sibling = iterator.next();
				if(sibling != this && sibling.isWordInTitle(word))
					return true;
			} while(true);
		}
		return false;
	}
}

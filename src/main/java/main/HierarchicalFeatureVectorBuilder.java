/*
 * Turns a list of document sections into per-word feature vectors for predicting whether a word
 * appears in its section's title. BuildFeatureVectors first scans every sentence to collect
 * corpus-wide counts. It then walks the sections in order and writes one comma-separated line per
 * distinct word of each section, ending in a +title or -title label. Sections before the training
 * cutoff go to the training file and the rest to the test file, with section-title, test-word and
 * column-name files written alongside. GenerateFlatFile is separate and only renders sections as
 * text.
 */
package main;

import entities.SGram;
import entities.Section;
import entities.Tagger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import utilities.Utils;

public class HierarchicalFeatureVectorBuilder {	

	/**
	 * Compile-time switches choosing which columns each vector line carries; the names file lists
	 * only the seven switches from here down to FEATURE_TFIDF.
	 */
	public static final boolean FEATURE_FIRST_SECTION_WITH_WORD = true;
	public static final boolean FEATURE_NUMBER_OF_SECTIONS_WITH_WORD = true;
	public static final boolean FEATURE_RELATIVE_FREQUENCY = true;
	public static final boolean FEATURE_FIRST_WORD = true;
	public static final boolean FEATURE_FIRST_SENTENCE_WITH_WORD = true;
	public static final boolean FEATURE_RANK_OF_WORD_IN_SECTION = true;
	public static final boolean FEATURE_TFIDF = true;
	
	/**
	 * Switches for the word-level columns; while off, those values are still computed for each
	 * word but not written, and the names file has no entries for them.
	 */
	public static final boolean FEATURE_IS_NUMBER = false;
	public static final boolean FEATURE_IN_PARENT_TITLE = false;
	public static final boolean FEATURE_IN_GRANDPARENT_TITLE = false;
	public static final boolean FEATURE_IN_SIBLING_TITLE = false;
	public static final boolean FEATURE_IN_SIBLING_BODY = false;
	public static final boolean FEATURE_IN_PARENT_BODY = false;
	public static final boolean FEATURE_POS_TAG = false;
	public static final boolean FEATURE_SGRAMS = false;
	public static final boolean FEATURE_IS_FIRST_SENTENCE = false;
	
	private static final boolean SKIP_IGNORE = false;
	
	/**
	 * Written before each title in the section-titles file to mark which split the section went
	 * to.
	 */
	private static final String PREFIX_TRAIN = "#TRAIN";
	private static final String PREFIX_TEST = "#TEST";
	
	/**
	 * Returns each non-empty section's title and sentences as plain text, with sentences ended by
	 * "---".
	 */
	public static String GenerateFlatFile(List<Section> sections) {	
		// Builds the text by repeated string concatenation; each sentence line is its words each
		// followed by a space, then the marker, e.g. "a b ---".
		String generated = "";
		for (Section section : sections) {
			List<List<String>> sectionSentences = section.getSentences();
			if (sectionSentences.size() > 0) {
				generated += "section " + section.getTitleString() + "\n";
				for (List<String> sentence: sectionSentences) {
					for (String word : sentence) {
						generated += word + " ";
					}
					generated += "---\n";
				}
			}
		}
		return generated;
	}
	
	/**
	 * percentTraining is the fraction of sections, counted from the front of the list, that go to
	 * the training file; every output file is overwritten when opened.
	 */
	public static void BuildFeatureVectors(
			List<Section> sections, 
			String trainoutfilepath,
			String testoutfilepath,
			String testwordsoutfilepath,
			String sectionnamesoutfilepath,
			String featurenamesoutfilepath,
			boolean includeHierarchicalFeatures,
			boolean includeLexicalFeatures,
			double percentTraining,
			Tagger tagger,
			List<SGram> sgrams) {
		
		System.out.print("Initializing Feature Vector Builder...");
		
		// Denominator of both section ratios and of the tf-idf logarithm.
		int numberOfSections = sections.size();
		// Maps keyed by word: the number of sections whose body contains it, and the 1-based index
		// of the first such section (-1 until one is found).
		Hashtable<String, Integer> numberOfSectionsWithWord = new Hashtable<String, Integer>();
		Hashtable<String, Integer> firstSectionWithWord = new Hashtable<String, Integer>();
		Hashtable<String, Integer> firstSentenceWithWord = new Hashtable<String, Integer>();
		Hashtable<String, Integer> allWordCount = new Hashtable<String, Integer>(); // for relative frequency
		
		Set<String> allWords = new HashSet<String>();
			
		/*
		 * Initialize hash tables and count occurrences of each word
		 * Also get total unique words
		 */
		for (Section section : sections) {
			List<List<String>> sectionSentences = section.getSentences();
			for (List<String> sentence: sectionSentences) {
				for (String word : sentence) {
					allWords.add(word);
					if (!numberOfSectionsWithWord.containsKey(word)) {
						numberOfSectionsWithWord.put(word, 0);
					}
					if (!firstSectionWithWord.containsKey(word)) {
						firstSectionWithWord.put(word, -1);
					}
					if (!firstSentenceWithWord.containsKey(word)) {
						firstSentenceWithWord.put(word, -1);
					}
					if (!allWordCount.containsKey(word)) {
						allWordCount.put(word, 0);
					}
					// Counts every occurrence, not distinct sentences or sections; a word used
					// twice in each of 3 sections ends at 6.
					allWordCount.put(word, allWordCount.get(word) + 1);
				}
			}
		}
		/*
		 * Determine number of sections and first section with given word
		 */
		for (int sectionNum = 0; sectionNum < sections.size(); sectionNum++) {
			Section section = sections.get(sectionNum);
			// Membership here uses bodyContainsWord rather than the sentence lists, at one call
			// per section per distinct word. sectionNum + 1 stores a 1-based index, so a word
			// first found in the third section gets 3.
			for (String word : allWords) {
				if (section.bodyContainsWord(word)) {
					numberOfSectionsWithWord.put(word, numberOfSectionsWithWord.get(word) + 1);
					if (firstSectionWithWord.get(word) == -1) {
						firstSectionWithWord.put(word, sectionNum + 1);
					}
				}
			}
		}
		
		
		try
		{				
			// Training output is opened first; the test file is only created once a section
			// crosses the cutoff, so with percentTraining of 1 or more it is never written.
			boolean isTrainingFile = true;
						
			BufferedWriter out = new BufferedWriter(new FileWriter(trainoutfilepath));
			BufferedWriter wordsout = new BufferedWriter(new FileWriter(testwordsoutfilepath));
			BufferedWriter sectionsout = new BufferedWriter(new FileWriter(sectionnamesoutfilepath));			
			
			int sectionCounter = 1;
			int trainingSections = 0;
			
			int numberOfFeatureVectors = 0;
			for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {				
				// sectionCounter is the 1-based position of the current section. With 10 sections
				// and 0.5, positions 1 to 5 give ratios up to 0.5, not above it, so they train,
				// and position 6 (0.6) switches. The flag never flips back, so the training
				// sections are always a prefix of the list.
				if (isTrainingFile && (1.0 * sectionCounter / sections.size() > percentTraining)) {
					isTrainingFile = false;
					out.close();
					out = new BufferedWriter(new FileWriter(testoutfilepath));
				}
				
				Section section = sections.get(sectionIndex);
				sectionsout.write((isTrainingFile ? PREFIX_TRAIN : PREFIX_TEST) + " " + section.getTitleString() + Utils.END_OF_LINE);
				
				if (isTrainingFile) trainingSections += 1;
				
				// Holds the words already emitted for this section, so each distinct word yields
				// one vector, at its first occurrence; it is reset per section, so a word gets a
				// vector in every section that uses it.
				Set<String> sectionWordsAnalyzed = new HashSet<String>();
				
				// The increment of sectionCounter happens inside this print; removing the print
				// would stop the cutoff test above from advancing.
				System.out.println(sectionCounter++ + " of " + sections.size() + " " + section.getTitleString() + " Unique Words: " + section.getNumberOfTotalUniqueBodyWords() + " Sentences: " + section.getSentences().size());
				int sentenceNumber = 0;
				for (List<String> sentence : section.getSentences()) { // for each sentence
					sentenceNumber += 1;
									
					String featureSGrams = "";
					
					for (String word : sentence) {
						if (!sectionWordsAnalyzed.contains(word)) {
							sectionWordsAnalyzed.add(word);
							
							// The class label: whether this section's own title contains the word.
							// With 4 sections, a word first found in section 2 and present in 2
							// sections gets 0.5 for both section ratios.
							String isInTitle = section.isWordInTitle(word) ? "+title" : "-title";
							
							// index of the first section containing the word relative to total sections
							double featureFirstSectionWithWord = 1.0 * firstSectionWithWord.get(word) / numberOfSections;
							
							// number of sections with this word relative to total sections
							double featureNumberOfSectionsWithWord = 1.0 * numberOfSectionsWithWord.get(word) / numberOfSections;
							
							// relative frequency of word
							// word count in section relative to total words in section (percent)
							// relative to every other occurrence of the word in the doc
							double featureRelativeFrequency = (1.0 * section.getWordOccurences(word) / section.getNumberOfTotalBodyWords()) / allWordCount.get(word); 
							
							// index of first occurrence of word relative to total words
							double featureFirstWord = 1.0 * section.getFirstWordIndex(word) / section.getNumberOfTotalBodyWords();
							
							// position of first occurrence of sentence with word in section
							double featureFirstSentenceWithWord = 1.0 * section.getFirstSentenceIndexWithWord(word) / section.getSentences().size();
							
							// ranking of this word in section by number of occurrences
							int featureRankOfWordInSection = section.getFrequencyRank(word);
							
							// tf-idf: frequency in section weighted by number of sections this word appears in
							double featureTDFIDF = 1.0 * section.getWordOccurences(word) / section.getNumberOfTotalBodyWords() * Math.log(1.0 * numberOfSections / numberOfSectionsWithWord.get(word));
														
							// features on word
							// number
							String featureIsNumber = Utils.isNumeric(word) ? "1" : "0";
							
							// word in parent title
							String featureWordInParentTitle = section.getParent() != null && section.getParent().isWordInTitle(word) ? "1" : "0";
							
							// word in grandparent title
							String featureWordInGrandParentTitle = section.getParent() != null && section.getParent().getParent() != null && section.getParent().getParent().isWordInTitle(word) ? "1" : "0";
							
							// word in any sibling title
							String featureWordInAnySiblingTitle = section.wordInAnySiblingTitle(word) ? "1" : "0";
							
							// word in any sibling body
							String featureWordInAnySiblingBody = section.wordInAnySiblingBody(word) ? "1" : "0";
							
							// word in parent body
							String featureWordInParentBody = section.wordInParentBody(word) ? "1" : "0";
							
							// pos tag
							String featurePOSTag = "";							
							
							// depth of section
							String featureDepth = section.getDepth() + "";
							
							// Counts vectors from both splits for the summary printed at the end.
							numberOfFeatureVectors += 1;
							
							// Only test vectors are recorded, so line k of the test-words file
							// gives the word and section index of line k of the test file. This
							// index is 0-based, while the first-section feature is 1-based.
							if (!isTrainingFile) {
								wordsout.write(word + " " + sectionIndex + Utils.END_OF_LINE);
							}
							
							// Each enabled value is followed by ", ", then the word itself when
							// includeLexicalFeatures is set, then the label and ". ". Example: a
							// word used 3 times among 60 body words of a section, 12 times overall
							// and in 2 of 4 sections gives relative frequency (3/60)/12 ≈ 0.0042
							// and tf-idf 0.05 × ln(4/2) ≈ 0.035. A word in every section gets
							// tf-idf 0.
							out.write(
									// features for word
									// SECTION FEATURES
									(FEATURE_FIRST_SECTION_WITH_WORD ? featureFirstSectionWithWord + ", " : "") +
									(FEATURE_NUMBER_OF_SECTIONS_WITH_WORD ? featureNumberOfSectionsWithWord + ", " : "") +
									(FEATURE_RELATIVE_FREQUENCY ? featureRelativeFrequency + ", " : "") +
									(FEATURE_FIRST_WORD ? featureFirstWord + ", " : "") +
									(FEATURE_FIRST_SENTENCE_WITH_WORD ? featureFirstSentenceWithWord + ", " : "") + 
									(FEATURE_RANK_OF_WORD_IN_SECTION ? featureRankOfWordInSection + ", " : "") +
									(FEATURE_TFIDF ? featureTDFIDF + ", " : "") +
									
									// word features
									(FEATURE_IS_NUMBER ? featureIsNumber + ", " : "") +
									(FEATURE_IN_PARENT_TITLE ? featureWordInParentTitle + ", " : "") +
									(FEATURE_IN_GRANDPARENT_TITLE ? featureWordInGrandParentTitle + ", " : "") +
									(FEATURE_IN_SIBLING_TITLE ? featureWordInAnySiblingTitle + ", " : "") +
									(FEATURE_IN_SIBLING_BODY ? featureWordInAnySiblingBody + ", " : "") +
									(FEATURE_IN_PARENT_BODY ? featureWordInParentBody + ", " : "") +					
									(FEATURE_POS_TAG ? featurePOSTag + ", " : "") +
									(FEATURE_SGRAMS ? featureSGrams : "") +
									(FEATURE_IS_FIRST_SENTENCE ? (sentenceNumber == 1 ? "1" : "0" + ", ") : "") +
									
									// extra features
									(false ? featureDepth + ", " : "") +
									
									
									(includeLexicalFeatures ? word + ", " : "") +
									
									// the label
									isInTitle + ". " +									
									
									Utils.END_OF_LINE);
						}
					}
				}
			}
			
			// The data writers are closed before the names file is opened; the names file is built
			// from the switches and allWords, not from what was written.
			sectionsout.close();
			out.close();
			wordsout.close();
			
			BufferedWriter featurenamesout = new BufferedWriter(new FileWriter(featurenamesoutfilepath));
			// The first line lists the two class labels; each following line declares one enabled
			// column as continuous, in the same order as the data lines. The rank column holds
			// integers but is declared continuous too.
			featurenamesout.write("+title, -title." + Utils.END_OF_LINE);
			if (FEATURE_FIRST_SECTION_WITH_WORD) featurenamesout.write("featureFirstSectionWithWord: continuous." + Utils.END_OF_LINE);
			if (FEATURE_NUMBER_OF_SECTIONS_WITH_WORD) featurenamesout.write("featureNumberOfSectionsWithWord: continuous." + Utils.END_OF_LINE);
			if (FEATURE_RELATIVE_FREQUENCY) featurenamesout.write("featureRelativeFrequency: continuous." + Utils.END_OF_LINE);
			if (FEATURE_FIRST_WORD) featurenamesout.write("featureFirstWord: continuous." + Utils.END_OF_LINE);
			if (FEATURE_FIRST_SENTENCE_WITH_WORD) featurenamesout.write("featureFirstSentenceWithWord: continuous." + Utils.END_OF_LINE);
			if (FEATURE_RANK_OF_WORD_IN_SECTION) featurenamesout.write("featureRankOfWordInSection: continuous." + Utils.END_OF_LINE);
			if (FEATURE_TFIDF) featurenamesout.write("featureTDFIDF: continuous." + Utils.END_OF_LINE);
			
			if (includeLexicalFeatures) {
				// With lexical features, the word column is declared with every distinct corpus
				// word as its values, in the HashSet's iteration order; the counter leaves the
				// comma off after the last one.
				featurenamesout.write("featureStem: ");
				int wordCounter = 0;
				for (String word: allWords) {
					wordCounter += 1;
					featurenamesout.write(word + (wordCounter != allWords.size() ? ", " : ""));
				}
				featurenamesout.write("." + Utils.END_OF_LINE);
			}
			featurenamesout.close();
						
			// Summary lines are printed as HTML list items; the averages divide by the section
			// count.
			System.out.println("<li>Unique Words: " + allWords.size() + "</li>");
			System.out.println("<li>Avg. Unique Words Per Section: " + (1.0 * allWords.size() / numberOfSections) + "</li>");
			
			System.out.println("<li>Total Feature Vectors: " + numberOfFeatureVectors + "</li>");
			System.out.println("<li>Average Feature Vectors Per Section: " + (1.0 * numberOfFeatureVectors / numberOfSections) + "</li>");
			System.out.println("<li>Training Sections: " + trainingSections + "</li>");
			System.out.println("<li>Test Sections: " + (sections.size() - trainingSections) + "</li>");
		}
		catch (IOException e)
		{
			// An IOException is printed to standard output and not rethrown, so the caller gets no
			// signal that output files may be incomplete.
			System.out.println(" ** Error: " + e.toString());
		}
	}
}

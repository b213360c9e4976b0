/*
 * Turns a list of sections into feature-vector files, writing one line per body word occurrence,
 * or one per distinct word per section when duplicate removal is on. A first pass gathers
 * corpus-wide counts: occurrences per word, the number of sections containing it, and the first
 * section containing it. A second pass writes seven numeric features and a title flag per word.
 * Leading sections go to the training file and the rest to the test file, and each test word is
 * also written to a words file in the same order.
 */
package main;

import entities.Section;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import utilities.Utils;

public class FeatureVectorBuilder {
	
	public static void BuildFeatureVectors(List<Section> sections, String trainoutfilepath, String testoutfilepath, String testwordsoutfilepath, double percentTraining, boolean duplicationRemoval){
		
		System.out.print("Initializing Feature Vector Builder...");
		
		int numberOfSections = sections.size();
		
		Hashtable<String,Integer> numberOfSectionsWithWord = new Hashtable<String,Integer>();
		Hashtable<String,Integer> firstSectionWithWord = new Hashtable<String,Integer>();
		Hashtable<String,Integer> firstSentenceWithWord = new Hashtable<String,Integer>();
		Hashtable<String,Integer> allWordCount = new Hashtable<String,Integer>();
		Set<String> allWords = new HashSet<String>();
		
		//Loop for all words in all sections and init hashtables
		for(Section section : sections){
			List<List<String>> sectionSentences = section.getSentences();
			for(List<String> sentence : sectionSentences)
				for(String word : sentence){
					allWords.add(word);
					
					if(!numberOfSectionsWithWord.containsKey(word))
						numberOfSectionsWithWord.put(word, 0);
					
					if(!firstSectionWithWord.containsKey(word))
						//Base 1 Indexed
						firstSectionWithWord.put(word, -1);
					
					if(!firstSentenceWithWord.containsKey(word))
						//Base 1 Indexed
						firstSentenceWithWord.put(word, -1);
					
					// Calculate count/word_frequency in all body words
					if(!allWordCount.containsKey(word))
						allWordCount.put(word, 0);
					allWordCount.put(word, allWordCount.get(word)+1);
				}
		}
		
		//Populate maps with actual counts
		for(int sectionNum = 0; sectionNum < sections.size(); sectionNum++){
			Section section = sections.get(sectionNum);
			
			for(String word : allWords){
				
				if(section.bodyContainsWord(word)){
					numberOfSectionsWithWord.put(word, numberOfSectionsWithWord.get(word)+1);
					
					if(firstSectionWithWord.get(word)==-1)
						//Base 1 Indexed
						firstSectionWithWord.put(word, sectionNum+1);
				}
			}
		}
	
		try{
			//Output File writer
			boolean isTrainingFile = true;
			BufferedWriter out = new BufferedWriter(new FileWriter(trainoutfilepath));
			BufferedWriter wordsout = new BufferedWriter(new FileWriter(testwordsoutfilepath));
			
			int i = 1;
			int trainingSections = 0;
			int numberOfFeatureVectors = 0;
			//Feature file writer
			for(Section section : sections){
				Set<String> sectionWordsAnalyzed = new HashSet<String>();
				
				//Begin writing the test file
				if(isTrainingFile && ((1.0*(i))/sections.size()) > percentTraining){
					isTrainingFile = false;
					out.close();
					out = new BufferedWriter(new FileWriter(testoutfilepath));
				}
				
				if(isTrainingFile)
					trainingSections++;
				
				System.out.println(i++ + " of "+sections.size() + " " + section.getTitleString());
				List<List<String>> sectionSentences = section.getSentences();
				
				for(List<String> sentence : sectionSentences)
					for(String word : sentence){
						
						// With removal on, only a word's first occurrence in a section yields a
						// vector; otherwise each occurrence yields an identical line, since every
						// feature depends only on word and section.
						if(duplicationRemoval){
							if(sectionWordsAnalyzed.contains(word)){
								continue;
							}
							sectionWordsAnalyzed.add(word);
						}
						
						String 	featureIsInTitle, 
								// Lower freq. number = More important
								featureFirstSectionWithWord, 
								featureNumberOfSectionsWithWord, 
								featureRelativeFrequency, 
								// Lower freq. number = More important
								featureFirstWord, 
								// Lower freq. number = More important
								featureFirstSentenceWithWord, 
								// Lower freq. number = More important
								featureRankOfWordInSection, 
								// Higher freq. number = More important
								featureTDFIDF;
						
						featureIsInTitle 	= section.isWordInTitle(word) ? "+title" : "-title";
						// A word first seen in section 3 of 10 gives 0.3.
						featureFirstSectionWithWord = (1.0*firstSectionWithWord.get(word)/numberOfSections) + "";
						featureNumberOfSectionsWithWord = (1.0*numberOfSectionsWithWord.get(word)/numberOfSections) + "";
						featureRelativeFrequency = (1.0*section.getWordOccurences(word)/allWordCount.get(word)) + "";
						featureFirstWord = (1.0*section.getFirstWordIndex(word)/section.getNumberOfTotalBodyWords()) + "";
						featureFirstSentenceWithWord = (1.0*section.getFirstSentenceIndexWithWord(word)/section.getSentences().size()) + "";
						featureRankOfWordInSection = section.getFrequencyRank(word) + "";
						// Term frequency times the natural-log inverse section frequency. For 2
						// occurrences in a 100-word section, with the word in 5 of 10 sections,
						// this gives 0.02 × ln 2 ≈ 0.0139; a word in every section gets 0.
						featureTDFIDF = (((double)section.getWordOccurences(word))/section.getNumberOfTotalBodyWords()*
								(Math.log(1.0*numberOfSections/numberOfSectionsWithWord.get(word)))) + "";
						
						numberOfFeatureVectors += 1;
						
						// Only test vectors get a word line, which keeps the words file aligned
						// line by line with the test file.
						if(!isTrainingFile)
							wordsout.write(word + Utils.END_OF_LINE);
						// The field order is fixed, and the title flag comes last, followed by ".
						// ".
						out.write(	featureFirstSectionWithWord + ", " + 
								featureNumberOfSectionsWithWord + ", " + 
								featureRelativeFrequency + ", " +
								featureFirstWord + ", " + 
								featureFirstSentenceWithWord + ", " + 
								featureRankOfWordInSection + ", " + 
								featureTDFIDF + ", " + 
								featureIsInTitle + ". " +Utils.END_OF_LINE);
						
					}
			}
			out.close();
			wordsout.close();
			
			System.out.println("Unique Words: " + allWords.size());
			System.out.println("Avg. Unique Words Per Section: " + ((double)allWords.size()/numberOfSections));
			System.out.println("Total Feature Vectors: " + numberOfFeatureVectors);
			System.out.println("Average Feature Vectors Per Section: " + ((double)numberOfFeatureVectors/numberOfSections));
			System.out.println("Training Sections: " + trainingSections);
			System.out.println("Test Sections: " + (sections.size()-trainingSections));
		}
		catch (IOException e){
			System.out.println(" ** Error: " + e.toString());				
		}
	}
	

}

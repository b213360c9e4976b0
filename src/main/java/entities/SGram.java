/*
 * Loads word patterns from a text file and tests whether a tokenized sentence begins with one.
 * loadSgrams turns each marked line into a list of stemmed words, with "?" becoming the wildcard,
 * and sentenceHasSgram walks sentence and pattern together from position 0.
 */
package entities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utilities.Utils;

public class SGram{
	private List<String> sgramParts = new ArrayList<String>();
	static public final String WILDCARD_STRING = "#WILDCARD#";
		
	public SGram(List<String> sgramParts){
		System.out.println(sgramParts);
		this.sgramParts = sgramParts;
	}
	
	/**
	 * Matching is anchored at the sentence start: [a, #WILDCARD#] matches [a, x, y] but not [x, a,
	 * y]; a sentence shorter than the pattern fails, and an empty pattern matches any sentence.
	 */
	public boolean sentenceHasSgram(List<String> sentence){
		int sgramPartsIndex = 0;
		for(String word : sentence){
			if(sgramPartsIndex >= sgramParts.size())
				break;
			String sgramPart = sgramParts.get(sgramPartsIndex);
			if(sgramPart.equals(SGram.WILDCARD_STRING) || sgramPart.equals(word) )
				sgramPartsIndex++;
			else
				return false;
		}
		
		//make sure we get to the end of the gram
		if(sgramPartsIndex == sgramParts.size())
			return true;
		else
			return false;
	}
	
	static public List<SGram> loadSgrams(String boostexterShypPath){
		try{
			BufferedReader input = null;
			input = new BufferedReader( new FileReader( new File(boostexterShypPath) ) );
			String line = null; 
			List<SGram> sgrams = new ArrayList<SGram>();
			while (( line = input.readLine()) != null){
				line = line.trim();
				if(line.contains("Text:SGRAM:")){
					// The text after the marker is split on '#', so "Text:SGRAM:heat#?#flow" gives
					// stem(heat), the wildcard, stem(flow).
					String[] sgramParts = line.split("Text:SGRAM:")[1].split("#");
					List<String> sgramPartsList = new ArrayList<String>();
					for(int i=0; i<sgramParts.length; i++)
						if(sgramParts[i].equals("?"))
							sgramPartsList.add(SGram.WILDCARD_STRING);
						else
							sgramPartsList.add(Utils.stemWord(sgramParts[i]));
					sgrams.add(new SGram(sgramPartsList));
				}
			}
			input.close();
			return sgrams;
		}
		catch (IOException e){
			System.out.println("* ERROR: Could not load SGrams " + e.toString());
		}
		// Reached only when reading fails, so callers get null rather than an empty list.
		return null;
	}
}

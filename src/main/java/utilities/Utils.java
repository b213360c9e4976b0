package utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class Utils {
	/**
	 * Delimiters used to parse out words in many of the methods.
	 */
	static final String WORD_DELIMITERS = " \\#!@#$%^&*()+=[]{}|;:'\"<>,.?/`~-\t\n\r";

	/**
	 * Delimiters used to split text into sentences.
	 */
	static final String SENTENCE_DELIMITERS = ".;!?";

	/**
	 * Return the newline string for the current OS.
	 */
	public static final String END_OF_LINE = System.getProperty("line.separator");

	/**
	 * Parse the given string into a list of words, using WORD_DELIMITERS and
	 * making no special tricks involving words that contain delimiters within them
	 */
	public static List<String> parseIntoWords(String text) {
		List<String> ret = new ArrayList<String>();
		// Delimiters are not returned, and runs of delimiters yield no empty tokens.
		StringTokenizer sT = new StringTokenizer(text, WORD_DELIMITERS, false);
		while (sT.hasMoreTokens()) {
			ret.add(sT.nextToken());
		}
		return ret;
	}

	public static List<String> parseIntoSentences(String text) {
		List<String> ret = new ArrayList<String>();
		// Only . ; ! ? end a sentence, so "e.g." splits into pieces and newlines do not split.
		StringTokenizer sT = new StringTokenizer(text, SENTENCE_DELIMITERS, false);
		while (sT.hasMoreTokens()) {
			ret.add(sT.nextToken());
		}
		return ret;
	}

	public static String NormalizeString(String currentCommand) {
		currentCommand = currentCommand.toLowerCase();
		return currentCommand;
	}

	/**
	 * Is this string representable numerically?
	*/
	public static boolean isNumeric(String str) {
		try {
			double d = Double.valueOf(str);
			// Forms such as "1e3" and "Infinity" count as numeric, "NaN" does not, and null or
			// unparsable input returns false.
			if (Double.isNaN(d))
				return false;
			else return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Use the Stemmer to stem the word.
	 */
	public static String stemWord(String word) {
		Stemmer stemmer = new Stemmer();
		for (int i = 0; i < word.length(); i++)
			stemmer.add(word.charAt(i));
		stemmer.stem();
		return stemmer.toString();
	}
	
    /**
     * The delimiter goes only between elements: [a, b, c] with "," gives "a,b,c", and an empty
     * collection gives "".
     */
    public static String join(Collection s, String delimiter) {
        StringBuffer buffer = new StringBuffer();
        Iterator iter = s.iterator();
        while (iter.hasNext()) {
            buffer.append(iter.next());
            if (iter.hasNext()) {
                buffer.append(delimiter);
            }
        }
        return buffer.toString();
    }


}

package entities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/*

* File format:
####
analysi ADJ
conductor NOUN
temperatures NOUN
at PREP
the DET
surface NOUN
are VERB
extrem ADJ
the DET
temperatur NOUN
gradient NOUN
from PREP
the DET
surface NOUN
to PREP
the DET
center NOUN
is VERB
high ADJ
...
####
first ADJ
the DET
sun NOUN
has VERB
been VERB
measured VERB
to VERB
have VERB
a DET
surface NOUN
temperatur NOUN
of PREP
about ADV
5800° NOUN
...
 * 
 * Output:
 * allPOSTags =    all POS tags found in the file, plus the unknown tag
 * 
 * get(section, word) -> returns the POS tag for that section/word pair.
 *    -> unknown tag if stem not found
 * 
*/
public class Tagger {
	//outer index = section#,  0-indexed
	//inner word = word
	//inner string = POS tag
	private List<Hashtable<String, String>> sectionsStemToTags = new ArrayList<Hashtable<String, String>>();
	static public String UNKNOWN_TAG = "UNK";
	static public String SECTION_START_TAG = "####"; 
	public Collection<String> allPOSTags = new HashSet<String>();
	
	/**
	 * The file must start with a "####" line. Each such line closes the previous section's map and
	 * opens a new one, and the last map is added after end of file. Sections are kept in file
	 * order, 0-based.
	 */
	public Tagger(String perSectionPOSTagsFile){
		allPOSTags.add(UNKNOWN_TAG);
		try{
			BufferedReader input = null;
			input = new BufferedReader( new FileReader( new File(perSectionPOSTagsFile) ) );
			String line = null; 
			Hashtable<String, String> stemToTags = null;
			int lineNumber = 0;
			while (( line = input.readLine()) != null){
				line = line.trim();
				lineNumber += 1;
				if(line.startsWith(SECTION_START_TAG)){
					// Skips the first header, since there is no earlier map to add yet.
					if(lineNumber > 1)
						sectionsStemToTags.add(stemToTags);
					stemToTags = new Hashtable<String, String>();
				}
				else if(!line.isEmpty()){
					// Each body line is "stem TAG". A repeated stem within a section keeps the
					// last tag.
					String[] line_parts = line.split(" ");
					// The punctuation tags "," and "." are recorded as the unknown tag.
					if(line_parts[1].equals(",") || line_parts[1].equals("."))
						line_parts[1] = UNKNOWN_TAG;
					stemToTags.put(line_parts[0], line_parts[1]);
					allPOSTags.add(line_parts[1]);
				}
			}
			sectionsStemToTags.add(stemToTags);
			input.close();
		}
		catch (IOException e){
			System.out.println("* ERROR: Could not load POS tags " + e.toString());
		}
	}
	
	/**
	 * Words missing from that section's map get UNKNOWN_TAG.
	 */
	public String get(int sectionNumber, String stemmedWord){
		Hashtable<String,String> stemToTagMap = sectionsStemToTags.get(sectionNumber);
		if(stemToTagMap.containsKey(stemmedWord))
			return stemToTagMap.get(stemmedWord);
		else
			return UNKNOWN_TAG;
	}
	
	public Collection<String> getAllPOSTags(){
		return allPOSTags;
	}
}

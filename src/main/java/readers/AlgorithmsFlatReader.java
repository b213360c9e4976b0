/*
 * Reads a plain-text lecture line by line. A line starting with "section " opens a new Section
 * titled by the rest of that line, and each other line becomes one cleaned sentence of the current
 * section. Lines before the first header are dropped, and the result is a flat list in file order.
 */
package readers;

import entities.Section;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AlgorithmsFlatReader extends Reader {
	public AlgorithmsFlatReader(boolean enableStemming) {
		this.enableStemming = enableStemming;
	}
	
	@Override
	public List<Section> readFile(String fileLoc) {
		System.out.print("Reading Algorithms Lecture...");
		FileInputStream fin;
		BufferedReader myInput;
		String thisLine = "";
		List<Section> sections = new ArrayList<Section>();

		try {
			fin = new FileInputStream(fileLoc);
			myInput = new BufferedReader(new InputStreamReader(fin));

			Section section = null;
			while ((thisLine = myInput.readLine()) != null) {
				
				if (thisLine.startsWith("section ")) {
					// new section, add old one to sections
					if (section != null)
						sections.add(section);
					
					// 8 is the length of "section ", so "section Heaps" leaves "Heaps" to be
					// cleaned.
					String sectionTitle = cleanText(thisLine.substring(8));
					section = new Section(sectionTitle.trim());
					
				} else {
					// body of the section. add it.
					if (section != null)
						section.addSentence(cleanText(thisLine.trim()));
				}
			}
			// The last section has no following header to push it into the list, so it is added
			// here.
			if (section != null)
				sections.add(section);

			fin.close();
		} catch (IOException e) {
			System.err.println("Unable to read from file");
			// A read failure ends the whole process with status -1 instead of returning a partial
			// list.
			System.exit(-1);
		}
		System.out.print("Done\n");
		return sections;
	}
}

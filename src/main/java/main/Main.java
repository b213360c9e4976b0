/*
 * Entry point that picks a dataset reader from the first argument and reads sections from the file
 * named by the second. It passes them to BuildFeatureVectors with the third argument as the
 * training fraction, and names every output file after the dataset under selection_out/.
 */
package main;

import entities.SGram;
import entities.Section;
import entities.Tagger;

import java.util.List;

import readers.AlgorithmsReader;
import readers.CivilReader;
import readers.PhysicsReader;
import readers.ReutersReader;

public class Main {

	
	public static void main(String[] args) {
		
		// dataset name, input file and training portion are read from args[0..2]
		if (args.length < 3) {
			System.out.println("No dataset or test portion specified");
			System.exit(1);
		}
		
		List<Section> sections;
		boolean includeHierarchicalFeatures = true;
		boolean includeLexicalFeatures = true;
		
		// Every dataset reads args[1]. Word-valued features are on only for "reuters".
		if (args[0].equals("physics")) {
			sections = new PhysicsReader(true).readFile(args[1]);
			includeHierarchicalFeatures = true;
			includeLexicalFeatures = false;
		} else if (args[0].equals("algorithms")) {
			sections = new AlgorithmsReader(true).readFile(args[1]);
			includeHierarchicalFeatures = true;
			includeLexicalFeatures = false;
		} else if (args[0].equals("civil")) {
			sections = new CivilReader(true).readFile(args[1]);
			includeHierarchicalFeatures = true;
			includeLexicalFeatures = false;
		} else if (args[0].equals("reuters")) {
			sections = new ReutersReader(true).readFile(args[1]);
			includeHierarchicalFeatures = false;
			includeLexicalFeatures = true;
		} else {
			// Any other dataset name ends the run with an unchecked exception rather than the exit
			// used above.
			throw new RuntimeException("Invalid dataset specified"); 
		}
		// The readers print their own error and return null when the file cannot be read.
		if (sections == null) {
			System.out.println("Unable to read " + args[1]);
			System.exit(1);
		}
		
		Tagger tagger = null;
		List<SGram> sgrams = null;
		// FileWriter does not create directories, so selection_out must already exist; otherwise
		// the builder prints the IOException and stops. args[2], such as "0.8", is parsed as a
		// float before the call, so a non-numeric value throws NumberFormatException first.
		HierarchicalFeatureVectorBuilder.BuildFeatureVectors(sections, 
				"selection_out/title_class_" + args[0] + ".data", 
				"selection_out/title_class_" + args[0] + ".test", 
				"selection_out/title_class_" + args[0] + ".testwords",
				"selection_out/title_class_" + args[0] + ".sectiontitles",
				"selection_out/title_class_" + args[0] + ".names",
				includeHierarchicalFeatures, includeLexicalFeatures,
				1.0 * Float.parseFloat(args[2]),
				tagger, sgrams);	
		
	}
}

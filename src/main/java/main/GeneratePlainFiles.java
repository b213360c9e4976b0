/*
 * Reads one of three datasets, chosen by the first command-line argument, into a list of sections
 * and prints what HierarchicalFeatureVectorBuilder.GenerateFlatFile returns for them. A missing
 * argument exits with status 1.
 */
package main;

import java.util.List;

import entities.Section;
import readers.AlgorithmsReader;
import readers.CivilReader;
import readers.PhysicsReader;

public class GeneratePlainFiles {

	public static void main(String[] args) {
        if(args.length < 1) {
            System.out.println("No dataset specified");
            System.exit(1);
        }
        List<Section> sections;
        if (args[0].equals("physics")) {
            PhysicsReader reader = new PhysicsReader(false);
            sections = reader.readFile("/afs/datasets.example/u/user/public_html/datasets/physics.xml");
        } else if (args[0].equals("algorithms")) {
            AlgorithmsReader reader = new AlgorithmsReader(false);
            sections = reader.readFile("/afs/datasets.example/u/user/public_html/datasets/algorithms.xml");
        } else if (args[0].equals("civil")) {
            CivilReader reader = new CivilReader(false);
            sections = reader.readFile("/afs/datasets.example/u/user/public_html/datasets/civil.xml");
        } else {
            // Any name other than physics, algorithms or civil ends the run with an unchecked
            // exception instead of an exit code.
            throw new RuntimeException("Invalid dataset specified");
        }
        System.out.println(HierarchicalFeatureVectorBuilder.GenerateFlatFile(sections));
	}

}

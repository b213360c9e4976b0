/*
 * Drives BuildFeatureVectors on two sections with a 0.5 split and checks the row counts and word
 * lists it writes, first with one row per word occurrence and then with one row per distinct word.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import entities.Section;

class FeatureVectorBuilderTest {

	@Test
	void writesARowPerOccurrenceOrPerDistinctWord(@TempDir Path dir) throws IOException {
		Section heat = new Section("heat flow");
		heat.addSentence("heat flow heat");
		heat.addSentence("flow");
		Section wave = new Section("wave");
		wave.addSentence("wave heat wave");
		List<Section> sections = List.of(heat, wave);
		Path train = dir.resolve("train"), test = dir.resolve("test"), words = dir.resolve("words");

		// With 0.5, the heat section goes to training and wave to testing. The training file gets
		// one row per body word: heat, flow, heat, flow makes 4 rows.
		FeatureVectorBuilder.BuildFeatureVectors(sections, train.toString(), test.toString(), words.toString(), 0.5, false);
		assertEquals(4, Files.readAllLines(train).size());
		List<String> testRows = Files.readAllLines(test);
		assertEquals(List.of("wave", "heat", "wave"), Files.readAllLines(words));
		assertEquals(3, testRows.size());
		// The first test word, wave, is in its section title, so its row is +title; heat is not,
		// so its row is -title.
		assertTrue(testRows.get(0).endsWith("+title. ") && testRows.get(1).endsWith("-title. "));

		// With the last argument true, repeats collapse: training keeps heat and flow (2 rows),
		// and testing keeps wave and heat.
		FeatureVectorBuilder.BuildFeatureVectors(sections, train.toString(), test.toString(), words.toString(), 0.5, true);
		assertEquals(2, Files.readAllLines(train).size());
		assertEquals(List.of("wave", "heat"), Files.readAllLines(words));
		assertEquals(2, Files.readAllLines(test).size());
	}
}

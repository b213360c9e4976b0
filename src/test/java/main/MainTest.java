/*
 * Runs Main end to end for each accepted dataset name on one lecture file, and reads back the
 * output files under selection_out to check titles, test words, rows and class names.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class MainTest {

	/**
	 * Four sections once flattened, with Conduction nested under Heat Flow; with split 0.5 the
	 * first two train and the last two test.
	 */
	static final String LECTURE = "<lecture><section><title>Heat Flow</title><body>Heat flows from the hot side.</body>"
			+ "<section><title>Conduction</title><body>Conduction moves heat.</body></section></section>"
			+ "<section><title>Waves</title><body>A wave carries energy.</body></section>"
			+ "<section><title>Light</title><body>Light is a wave.</body></section></lecture>";

	@ParameterizedTest
	@ValueSource(strings = { "algorithms", "physics", "civil", "reuters" })
	void writesTheFiveFilesFromTheInputFile(String dataset, @TempDir Path dir) throws IOException {
		Path input = dir.resolve("lecture.xml");
		Files.writeString(input, LECTURE);
		// Main writes into this directory relative to the working directory, so it must exist
		// before the run.
		Files.createDirectories(Path.of("selection_out"));

		Main.main(new String[] { dataset, input.toString(), "0.5" });

		String out = "selection_out/title_class_" + dataset;
		// Titles are stemmed (conduction becomes conduct) and each line carries a trailing space.
		assertEquals(List.of("#TRAIN heat flow ", "#TRAIN conduct ", "#TEST wave ", "#TEST light "),
				Files.readAllLines(Path.of(out + ".sectiontitles")));
		List<String> test = Files.readAllLines(Path.of(out + ".test"));
		List<String> words = Files.readAllLines(Path.of(out + ".testwords"));
		// Each test word is paired with its section's position in the flattened list: Waves is 2
		// and Light is 3.
		assertEquals(List.of("wave 2", "carri 2", "energi 2", "light 3", "wave 3"), words);
		assertEquals(words.size(), test.size());
		// Only the reuters run adds the word itself as an extra feature just before the class
		// label.
		boolean lexical = dataset.equals("reuters");
		assertTrue(test.get(0).endsWith((lexical ? ", wave" : "") + ", +title. "), test.get(0));
		// The fifth row is wave under the title Light, so it is -title, while the first row's wave
		// under Waves is +title.
		assertTrue(test.get(4).endsWith((lexical ? ", wave" : "") + ", -title. "), test.get(4));
		List<String> names = Files.readAllLines(Path.of(out + ".names"));
		assertEquals("+title, -title.", names.get(0));
		assertEquals(lexical, names.get(names.size() - 1).startsWith("featureStem: "));
	}

	@Test
	void rejectsAnUnknownDataset() {
		// An unrecognised dataset name ends the run with a RuntimeException carrying this exact
		// message.
		RuntimeException thrown = assertThrows(RuntimeException.class,
				() -> Main.main(new String[] { "poetry", "lecture.xml", "0.5" }));
		assertEquals("Invalid dataset specified", thrown.getMessage());
	}
}

/*
 * Tests the readers: text cleaning with and without stemming, how sections are flattened and
 * flagged from a sample file, and what a malformed file yields.
 */
package readers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import entities.Section;

class ReaderTest {

	@Test
	void cleanTextDropsStopWordsSplitsLinesAndStems() {
		// The sample mixes capitals, punctuation, a CRLF break between hot and Surface, and stop
		// words (um, the, of, a, is).
		String text = "Um, the heating of a hot\r\nSurface is extreme.";
		// Every kept word is lowercased, stemmed when enabled, and followed by one space,
		// including the last.
		assertEquals("heat hot surfac extrem ", new AlgorithmsReader(true).cleanText(text));
		assertEquals("heating hot surface extreme ", new AlgorithmsReader(false).cleanText(text));
	}

	@Test
	void algorithmsReaderStripsTagsReadsIgnoreAndFlattensParentFirst() {
		// Reads the sample file relative to the working directory; sections come out parent first,
		// in document order.
		List<Section> sections = new AlgorithmsReader(false).readFile("examples/algorithms.xml");

		assertEquals(List.of("sorting algorithms ", "merge sort ", "course notes ", "binary search "),
				sections.stream().map(Section::getTitleString).toList());
		// The nested section keeps a reference to the very same parent object, checked by
		// identity.
		assertSame(sections.get(0), sections.get(1).getParent());
		assertTrue(sections.get(2).isIgnore());
		assertFalse(sections.get(3).isIgnore());
		// The ignored section still keeps its sentences, each a list of words with stop words
		// removed.
		assertEquals(List.of(List.of("homework", "due", "friday"), List.of("office", "hours", "move", "lab")),
				sections.get(2).getSentences());
	}

	@Test
	void physicsReaderMakesNoSectionsFromWhitespaceBetweenSections() {
		// PhysicsReader on the same file yields the same four titles, so whitespace between
		// sections creates no extra sections.
		List<Section> sections = new PhysicsReader(false).readFile("examples/algorithms.xml");

		assertEquals(List.of("sorting algorithms ", "merge sort ", "course notes ", "binary search "),
				sections.stream().map(Section::getTitleString).toList());
	}

	@Test
	void malformedFileGivesNull(@TempDir Path dir) throws IOException {
		Path xml = dir.resolve("broken.xml");
		// The XML is cut off with tags left open; readFile returns null instead of throwing.
		Files.writeString(xml, "<lecture><section><title>Heat</title>");
		assertNull(new AlgorithmsReader(false).readFile(xml.toString()));
	}
}

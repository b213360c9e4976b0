/*
 * Checks that SGram.loadSgrams keeps only the SGRAM entries of a model file, and that a loaded
 * pattern matches only at the start of a sentence of stemmed words.
 */
package entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SGramTest {

	@Test
	void loadsSgramsAndMatchesSentenceStarts(@TempDir Path dir) throws IOException {
		Path shyp = dir.resolve("model.shyp");
		// Only the first line is an SGRAM entry; the NGRAM line is skipped, so exactly one pattern
		// loads.
		Files.writeString(shyp, "  1 Text:SGRAM:heating#?#surfaces\n  2 Text:NGRAM:heat\n");
		List<SGram> sgrams = SGram.loadSgrams(shyp.toString());

		assertEquals(1, sgrams.size());
		SGram sgram = sgrams.get(0);
		// A sentence starting with heat, one filler word, then surfac matches. The unstemmed
		// surface case below fails, so the pattern is compared in stemmed form.
		assertTrue(sgram.sentenceHasSgram(List.of("heat", "the", "surfac", "glow")));
		// The same words shifted one place right no longer match, because matching is anchored at
		// the sentence start.
		assertFalse(sgram.sentenceHasSgram(List.of("sun", "heat", "the", "surfac")));
		assertFalse(sgram.sentenceHasSgram(List.of("heat", "the", "surface")));
		assertFalse(sgram.sentenceHasSgram(List.of("heat", "the")));
	}
}

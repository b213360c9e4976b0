/*
 * Loads a tag file where "####" lines split per-section blocks of word-tag pairs, then checks
 * lookups by section index and the set of tags collected.
 */
package entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TaggerTest {

	@Test
	void looksUpTagsPerSection(@TempDir Path dir) throws IOException {
		Path tags = dir.resolve("tags");
		Files.writeString(tags, "####\nanalysi ADJ\nconductor NOUN\n, ,\n####\nsurface NOUN\ntemperatur .\n");
		Tagger tagger = new Tagger(tags.toString());

		assertEquals("ADJ", tagger.get(0, "analysi"));
		assertEquals("NOUN", tagger.get(1, "surface"));
		// A word is looked up only in its own section's block, so a word from block 0 is unknown
		// in block 1.
		assertEquals(Tagger.UNKNOWN_TAG, tagger.get(1, "analysi"));
		// Words tagged with punctuation marks such as "," or "." come back as the unknown tag.
		assertEquals(Tagger.UNKNOWN_TAG, tagger.get(0, ","));
		assertEquals(Tagger.UNKNOWN_TAG, tagger.get(1, "temperatur"));
		// The collected tags hold the unknown tag plus ADJ and NOUN but no punctuation tags;
		// Set.copyOf makes order and repeats irrelevant.
		assertEquals(Set.of("UNK", "ADJ", "NOUN"), Set.copyOf(tagger.getAllPOSTags()));
	}
}

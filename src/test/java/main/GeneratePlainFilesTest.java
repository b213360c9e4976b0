/*
 * Round-trips the sample lecture: PhysicsReader parses the XML, GenerateFlatFile writes it as flat
 * text, and AlgorithmsFlatReader reads that text back.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import entities.Section;
import readers.AlgorithmsFlatReader;
import readers.PhysicsReader;

class GeneratePlainFilesTest {

	@Test
	void flatFileReadsBackAsTheSameSections(@TempDir Path dir) throws IOException {
		Path xml = dir.resolve("physics.xml");
		Files.writeString(xml, MainTest.LECTURE);
		List<Section> sections = new PhysicsReader(false).readFile(xml.toString());

		Path flat = dir.resolve("physics.txt");
		Files.writeString(flat, HierarchicalFeatureVectorBuilder.GenerateFlatFile(sections));
		List<Section> readBack = new AlgorithmsFlatReader(false).readFile(flat.toString());

		// Index 3 is Light, since nested sections follow their parent. "Light is a wave." keeps
		// only light and wave once stop words are dropped.
		assertEquals("[[light] [[light, wave]]]", readBack.subList(3, 4).toString());
		// Equality is checked on the printed form of every section, not on object identity.
		assertEquals(sections.toString(), readBack.toString());
	}
}

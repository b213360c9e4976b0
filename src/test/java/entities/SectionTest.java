/*
 * Exercises Section's word statistics and its tree links: frequency ranks and first positions over
 * the added sentences, and depth, parent and sibling lookups after subsections are attached.
 */
package entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SectionTest {

	@Test
	void ranksWordsDenselyAndIndexesTheirFirstOccurrence() {
		Section section = new Section("heat");
		section.addSentence("heat flow heat");
		section.addSentence("flow rate");

		// Heat and flow each occur twice and rate once; equal counts share rank 0, and the next
		// rank is 1, not 2.
		assertEquals(0, section.getFrequencyRank("heat"));
		assertEquals(0, section.getFrequencyRank("flow"));
		assertEquals(1, section.getFrequencyRank("rate"));
		// Flow first appears as the second body word; rate is the fifth body word and lies in the
		// second sentence.
		assertEquals(2, section.getFirstWordIndex("flow"));
		assertEquals(5, section.getFirstWordIndex("rate"));
		assertEquals(2, section.getFirstSentenceIndexWithWord("rate"));
	}

	@Test
	void knowsItsDepthParentAndSiblings() {
		Section heat = new Section("heat");
		heat.addSentence("heat moves");
		Section conduction = new Section("conduction");
		conduction.addSentence("metal");
		Section convection = new Section("convection");
		convection.addSentence("fluid");
		heat.addSubsection(conduction);
		heat.addSubsection(convection);

		// The root is at depth 1, and an attached subsection is one deeper.
		assertEquals(1, heat.getDepth());
		assertEquals(2, conduction.getDepth());
		assertTrue(conduction.wordInParentBody("moves"));
		// A top-level section has no parent, so its parent-body check is false.
		assertFalse(heat.wordInParentBody("moves"));
		assertTrue(conduction.wordInAnySiblingBody("fluid"));
		// Sibling checks skip the section itself, so its own body word metal and its own title do
		// not count.
		assertFalse(conduction.wordInAnySiblingBody("metal"));
		assertTrue(conduction.wordInAnySiblingTitle("convection"));
		assertFalse(conduction.wordInAnySiblingTitle("conduction"));
		// With no siblings, the root finds nothing.
		assertFalse(heat.wordInAnySiblingTitle("heat"));
	}
}

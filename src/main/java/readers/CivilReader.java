package readers;

/**
 * Reads the civil dataset, which comes in the XML shape that AlgorithmsReader reads.
 */
public class CivilReader extends AlgorithmsReader {
	public CivilReader(boolean enableStemming) {
		super(enableStemming);
	}
}

package readers;

/**
 * Reads the reuters dataset, which comes in the XML shape that AlgorithmsReader reads.
 */
public class ReutersReader extends AlgorithmsReader {
	public ReutersReader(boolean enableStemming) {
		super(enableStemming);
	}
}

package utilities;

import opennlp.tools.stemmer.PorterStemmer;

/**
 * The Porter stemmer that stemWord feeds one character at a time, as served by Apache OpenNLP.
 */
public class Stemmer extends PorterStemmer {
}

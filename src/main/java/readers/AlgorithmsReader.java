/*
 * Parses an XML lecture whose root-level section elements become Section trees, built recursively
 * by createSection, and returns them flattened. Body text is split on #SENTENCE# markers, and each
 * piece is stripped of angle-bracket tags and cleaned. A section carrying ignore="1" is flagged.
 * Any failure is printed and yields null.
 */
package readers;

import entities.Section;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class AlgorithmsReader extends Reader {
	public AlgorithmsReader(boolean enableStemming) {
		this.enableStemming = enableStemming;
	}
	
	@Override
	public List<Section> readFile(String fileLoc) {
		System.out.print("Reading Algorithms Lecture...");
		try {
			List<Section> sections = new ArrayList<Section>();
			
			// Step 1: create a DocumentBuilderFactory
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or load external DTDs
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Step 2: create a DocumentBuilder
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

			// Step 3: parse the input file to get a Document object
			Document doc = docBuilder.parse(new File(fileLoc));

			// Normalize the document's text nodes
			doc.getDocumentElement().normalize();
			
			// The root's child list also holds the whitespace text nodes between elements; only
			// nodes named section are turned into Sections.
			NodeList sectionNodes = doc.getDocumentElement().getChildNodes();
			for(int sectionNum = 0; sectionNum < sectionNodes.getLength(); sectionNum++) {
				Node sectionNode = sectionNodes.item(sectionNum);
	            if(sectionNode.getNodeName() == "section") {
		       		sections.add(createSection(sectionNode));
	            }
			}
        	System.out.print("Done\n");
			return flattenSections(sections);
		} catch (SAXParseException err) {
			System.out.println("** Parsing error, line " + err.getLineNumber() + ", uri " + err.getSystemId());
			System.out.println(" " + err.getMessage());
		} catch (SAXException e) {
			// getException returns the exception the SAX one wraps, if any, so the printed trace
			// shows the underlying cause.
			Exception x = e.getException();
			((x == null) ? e : x).printStackTrace();
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return null;
	}

	public Section createSection(Node sectionNode) {
		NamedNodeMap attributes = sectionNode.getAttributes();
		Node ignoreNode = attributes.getNamedItem("ignore");
		// Only the exact value "1" marks the section as ignored; a missing attribute or any other
		// value leaves it false.
		boolean isIgnore = ((ignoreNode != null) && ignoreNode.getNodeValue().equals("1"));
    	String sectionTitle = "";
    	List<String> sectionBody = new ArrayList<String>();
    	List<Section> sectionSubsections = new ArrayList<Section>();
    	
		NodeList childNodes = sectionNode.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			String childNodeName = childNode.getNodeName();
			if(childNodeName.equals("title")) {
				sectionTitle = cleanText(childNode.getTextContent());
			} else if(childNodeName.equals("body")) {
				String text = childNode.getTextContent();
				// Clean and split up the body text sentence by sentence...
				String[] sectionBodyArray = text.split("#SENTENCE#");
				for(int j = 0; j < sectionBodyArray.length; j++) {
					// Tags are removed before cleanText runs, so their names never reach the word
					// list.
					String cleanedText = cleanText(cleanAlgorithmsText(sectionBodyArray[j]));
					if(cleanedText != "")
						sectionBody.add(cleanedText);
				}
			}
			else if(childNodeName.equals("section")) {
				sectionSubsections.add(createSection(childNode));
			} 
			else if(!childNodeName.equals("#text")) {
				// Unknown elements are reported and skipped without stopping the parse; #text
				// nodes, the form whitespace and loose text take, are passed over silently.
				System.out.println("** Parsing error: Unrecognized Node Name " + childNode.getNodeName());
			}
		}
		// Sentences and subsections are attached only after the loop, so a title element may come
		// after the body; if several titles appear, the last one wins.
		Section section = new Section(sectionTitle, isIgnore);
		for(String sentence : sectionBody) section.addSentence(sentence);
		for(Section subsection : sectionSubsections) section.addSubsection(subsection);
		
		return section;
	}
	
	/**
	 * Removes each shortest run from < to the next >, so "a <b>x</b> y" becomes "a x y"; a run
	 * cannot span a line break because . does not match line terminators.
	 */
	public String cleanAlgorithmsText(String text) {
		return text.replaceAll("<(.*?)>","");
	}

}

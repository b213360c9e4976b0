/*
 * Parses an XML lecture into Section trees. Every element directly under the root becomes a
 * top-level section. Each body element is treated as one text that is cleaned and then split into
 * sentences. The trees are returned flattened, so each section is followed by its descendants, and
 * a parse or other failure is printed and yields null.
 */
package readers;

import entities.Section;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import utilities.Utils;

public class PhysicsReader extends Reader {
	public PhysicsReader(boolean enableStemming) {
		this.enableStemming = enableStemming;
	}
	
	@Override
	public List<Section> readFile(String fileLoc) {
		System.out.print("Reading Physics Lecture...");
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
			
			NodeList sectionNodes = doc.getDocumentElement().getChildNodes();
			// Every element child of the root is passed to createSection, with no check on its name;
			// whitespace text between the elements is skipped.
			for(int sectionNum = 0; sectionNum < sectionNodes.getLength(); sectionNum++) {
				Node sectionNode = sectionNodes.item(sectionNum);
				if(sectionNode.getNodeType() == Node.ELEMENT_NODE)
	       			sections.add(createSection(sectionNode));
			}
        	System.out.print("Done\n");

			return flattenSections(sections);
		} catch (SAXParseException err) {
			System.out.println("** Parsing error, line " + err.getLineNumber() + ", uri " + err.getSystemId());
			System.out.println(" " + err.getMessage());
		} catch (SAXException e) {
			// This prints the wrapped cause when there is one, otherwise the SAX exception itself.
			Exception x = e.getException();
			((x == null) ? e : x).printStackTrace();
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return null;
	}

	/**
	 * Nested section children become subsections to any depth by recursion. The title and the body
	 * are each taken from the last matching child.
	 */
	public Section createSection(Node sectionNode) {
    	String sectionTitle = "";
    	String sectionBodyText = "";
    	List<Section> sectionSubsections = new ArrayList<Section>();
    	
		NodeList childNodes = sectionNode.getChildNodes();
		for(int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			String childNodeName = childNode.getNodeName();
			if(childNodeName == "title") {
				sectionTitle = cleanText(childNode.getTextContent());
			} else if(childNodeName == "body") {
				sectionBodyText = cleanText(childNode.getTextContent());
			} else if(childNodeName == "section") {
				sectionSubsections.add(createSection(childNode));
			} else {
				// Unmatched children are only reported; the section is still built from whatever
				// title, body and subsections were found.
				System.out.println("** Parsing error: Unrecognized Node Name " + childNode.getNodeName());
			}
		}
		// No ignore attribute is read here, so the single-argument constructor is used.
		Section section = new Section(sectionTitle);
		for(String sentence : Utils.parseIntoSentences(sectionBodyText)) section.addSentence(sentence);
		for(Section subsection : sectionSubsections) section.addSubsection(subsection);
		
		return section;
	}
}

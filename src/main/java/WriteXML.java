/*
 * Writes a list of entries to an XML file with a "plan" root and one "elem" per entry. Each entry
 * is split by TreeModelPlanDev.parts into name, val1 and val2.
 */
import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WriteXML {

	public WriteXML() {
	}

	/* One elem a entry : "name" or "name-val1-val2" (TreeModelPlanDev.parts), read back by ReadXML.Tree_ReadXML.
	   False when the file is not saved */
	public boolean Tree_WirteXML(ArrayList<String> datas, String path) {
		try {
			DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = documentBuilder.newDocument();
			Element root = doc.createElement("plan");
			doc.appendChild(root);
			for (int i = 0; i < datas.size(); i++) {
				// The tag array below holds three names, so any fourth and later parts are not
				// written.
				String[] parts = TreeModelPlanDev.parts(datas.get(i));
				Element elem = doc.createElement("elem");
				root.appendChild(elem);
				String[] tags = { "name", "val1", "val2" };
				for (int j = 0; j < tags.length; j++) {
					Element e = doc.createElement(tags[j]);
					// Missing parts become empty elements, so every elem has all three children.
					// For an entry "a", that gives name "a" with empty val1 and val2.
					e.setTextContent(j < parts.length ? parts[j] : "");
					elem.appendChild(e);
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(new File(path)));
			System.out.println("XML file saved : " + path);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

/*
 * Parses XML files from disk with the DOM parser and prints the contents of chosen elements to
 * standard output. Employee_ReadXML reads employee records from a fixed path. Tree_ReadXML reads
 * elem records from a given path and also collects them as strings in a list field. That field is
 * cleared at the start of every call and the same list instance is returned each time. A parse
 * error or a missing child element ends the read, and the exception is printed rather than thrown.
 */
import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReadXML {

	 public static final String xmlFilePath = "D:\\xmlfile.xml";
	 /**
	  * Reused by every Tree_ReadXML call, so a list returned earlier is emptied and refilled by
	  * the next call.
	  */
	 ArrayList<String> tmp_tree_datas=new ArrayList<String>();
	
	
	 public ReadXML(){
	 }
	
	 public  void Employee_ReadXML(){
		try {
			
			// make xml doc 
			File xmlFile = new File(xmlFilePath);
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// no external entities or DTDs are fetched while parsing
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document doc = documentBuilder.parse(xmlFile);
			// Merges adjacent text nodes and removes empty ones under the root before elements are
			// queried.
			doc.getDocumentElement().normalize();
			System.out.println("Root element :" + doc.getDocumentElement().getNodeName());
			NodeList nodeList = doc.getElementsByTagName("employee");

			System.out.println("===============================================================");
			// getElementsByTagName matches at any depth and in document order, so nested employee
			// elements are visited too. If an element has no firstname child, item(0) is null and
			// getTextContent throws, which ends the loop in the catch below.
			for (int itr = 0; itr < nodeList.getLength(); itr++) 
			{
				org.w3c.dom.Node node = nodeList.item(itr);
				System.out.println("\nNode Name :" + node.getNodeName());
				if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) 
				{
					Element eElement = (Element) node;
					System.out.println("Employee id : " + eElement.getAttribute("id"));
					System.out.println("First Name : " + eElement.getElementsByTagName("firstname").item(0).getTextContent());
					System.out.println("Last Name : " + eElement.getElementsByTagName("lastname").item(0).getTextContent());
					System.out.println("Email : " + eElement.getElementsByTagName("email").item(0).getTextContent());
					System.out.println("Department : " + eElement.getElementsByTagName("department").item(0).getTextContent());
					System.out.println("Salary : " + eElement.getElementsByTagName("salary").item(0).getTextContent());
				}
			 }
		   } 
			catch (Exception e) { 
			e.printStackTrace(); 
		  } 
	}
	
	
	
	/**
	 * Returns one entry per elem element, in document order, up to the first element that fails.
	 */
	public  ArrayList<String> Tree_ReadXML(String path){
		tmp_tree_datas.clear();
		try {
			
			// make xml doc 
			File xmlFile = new File(path);
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// no external entities or DTDs are fetched while parsing
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document doc = documentBuilder.parse(xmlFile);
			doc.getDocumentElement().normalize();
			System.out.println("Root :" + doc.getDocumentElement().getNodeName());
			NodeList nodeList = doc.getElementsByTagName("elem");

			
			for (int itr = 0; itr < nodeList.getLength(); itr++) 
			{
				org.w3c.dom.Node node = nodeList.item(itr);
				System.out.println("\n Name :" + node.getNodeName());
				if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) 
				{
					Element eElement = (Element) node;
					System.out.println("name : " + eElement.getElementsByTagName("name").item(0).getTextContent());
					System.out.println("val1 : " + eElement.getElementsByTagName("val1").item(0).getTextContent());
					System.out.println("val2 : " + eElement.getElementsByTagName("val2").item(0).getTextContent());
					
					//chargement dans une structure 
					String name=eElement.getElementsByTagName("name").item(0).getTextContent();
					String val1=eElement.getElementsByTagName("val1").item(0).getTextContent();
					String val2=eElement.getElementsByTagName("val2").item(0).getTextContent();
						// Example: name A with empty val1 and val2 is stored as A. Name B with
						// val1 1 and val2 2 becomes B-1-2. If only one value is empty the dashes
						// remain, as in B--2.
						if(val1.equals("")&& val2.equals("")){
						tmp_tree_datas.add(name);
					}
						else{
							tmp_tree_datas.add(name+"-"+val1+"-"+val2);
						}
					}
			 }
		   } 
			catch (Exception e) { 
			// Entries added before the failure stay in the list, so a partial result is returned.
			e.printStackTrace(); 
		  } 
		return tmp_tree_datas;
}
}

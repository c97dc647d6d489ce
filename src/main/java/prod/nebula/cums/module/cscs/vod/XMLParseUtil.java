package prod.nebula.cums.module.cscs.vod;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Reads the replies of the operator's AAA.
 */
public class XMLParseUtil {

	/**
	 * The elements of an activation reply, in the order of getActiveDataFromXML's result.
	 */
	private static final String[] ACTIVE_ELEMENTS = { "result", "userId", "userProfile", "key", "indexUrl",
			"returnUrl", "tsgUrl", "dvbMenuUrl" };

	/**
	 * @return [0] result code ("0" is success), [1] user id, [2] user profile, [3] key, [4] index
	 *         URL, [5] return URL, [6] TSG URL, [7] DVB menu URL; "" for an element that is missing
	 */
	public static String[] getActiveDataFromXML(String xml) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		String[] data = new String[ACTIVE_ELEMENTS.length];
		for (int i = 0; i < data.length; i++) {
			NodeList nodes = doc.getElementsByTagName(ACTIVE_ELEMENTS[i]);
			data[i] = nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
		}
		return data;
	}
}

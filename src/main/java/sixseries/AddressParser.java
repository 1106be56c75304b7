/*
 * Turns the bundled address XML into a list of provinces, each with the city names nested inside
 * it. A pull parser walks start tags in document order: each province tag opens a new entry, and
 * the city tags that follow are added to the most recent entry.
 */
package sixseries;

import android.util.Xml;

import com.brirebex.smarthome.base.entity.SpadX6Province;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the provinces and their cities from the address list the six-series screen ships:
 * {@code <province name="..."><city name="..."/>...</province>}.
 */
public final class AddressParser {

    private AddressParser() {
    }

    public static List<SpadX6Province> parse(InputStream in) throws Exception {
        List<SpadX6Province> provinces = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The encoding is fixed to UTF-8 rather than detected from the stream.
            parser.setInput(in, "UTF-8");
            SpadX6Province province = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags carry data; end tags and text are skipped.
                if (event != XmlPullParser.START_TAG) continue;
                if ("province".equals(parser.getName())) {
                    province = new SpadX6Province();
                    // A missing name attribute gives null, which is stored as it is.
                    province.name = parser.getAttributeValue(null, "name");
                    province.cityList = new ArrayList<>();
                    provinces.add(province);
                } else if ("city".equals(parser.getName()) && province != null) {
                    province.cityList.add(parser.getAttributeValue(null, "name"));
                }
            }
        } finally {
            // Closes the caller's stream even when parsing throws, so the caller must not reuse
            // it.
            in.close();
        }
        return provinces;
    }
}

// Stand-in for the SVG library's parser that the shape editor reads its border outlines with;
// hands on to the served com.caverock:androidsvg.
package unnamed;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class SvgImageParser {

    /** The flag of the replaced parser has no counterpart in androidsvg and is not used. */
    public SvgImage parse(InputStream in, boolean option) {
        try {
            return new SvgImage(SVG.getFromInputStream(in));
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

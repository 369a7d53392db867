/*
 * Reads res/values/dimens.xml from the zip source into a map from name to TypedValue, with
 * DimenNameListener calling parseDimen on each dimen element's text. parseDimen takes the first
 * unit suffix found in table order, parses the number before it, and packs that number into
 * TypedValue complex dimension data with radix 23p0.
 */
package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.SAXException;

public final class DimenParser extends BaseParser {

	/**
	 * Scanned in this order; the first suffix that occurs anywhere in the text decides the unit.
	 */
	private static ArrayList<DimenUnit> DIMEN_UNITS = new ArrayList<DimenUnit>();

	static {
		DIMEN_UNITS.add(new DimenUnit("px", TypedValue.COMPLEX_UNIT_PX));
		DIMEN_UNITS.add(new DimenUnit("dip", TypedValue.COMPLEX_UNIT_DIP));
		DIMEN_UNITS.add(new DimenUnit("dp", TypedValue.COMPLEX_UNIT_DIP));
		DIMEN_UNITS.add(new DimenUnit("sp", TypedValue.COMPLEX_UNIT_SP));
		DIMEN_UNITS.add(new DimenUnit("pt", TypedValue.COMPLEX_UNIT_PT));
		DIMEN_UNITS.add(new DimenUnit("in", TypedValue.COMPLEX_UNIT_IN));
		DIMEN_UNITS.add(new DimenUnit("mm", TypedValue.COMPLEX_UNIT_MM));
		
	}

	public DimenParser(ZipSource source, DisplayMetrics metrics) {
		super(source);
	}

	/**
	 * Parse file that contains dimension values.
	 * <p>
	 * Values are put into a map
	 * @return map of values that can simulate void getValue(String name, TypedValue value) method from Resources class
	 * @throws ParseException 
	 */
	public HashMap<String, TypedValue> parse() throws ParseException {
		HashMap<String, TypedValue> map = new HashMap<String, TypedValue>();
		RootElement root = new RootElement("resources");
		Element dimenElement = root.getChild("dimen");
		
		DimenNameListener dimenNameListener = new DimenNameListener(this, map); 

		dimenElement.setTextElementListener(dimenNameListener);
		
		// A malformed document is only logged, so the map keeps whatever dimens were read before
		// the error; other failures, such as a missing entry, become a ParseException.
		try {
			Xml.parse(openResource("res/values/dimens.xml"), Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (SAXException e) {
			Log.e("DimenParser", e.toString());
		} catch (Exception e) {
			throw new ParseException(e);
		}
		  
		return map;
	}
	
	final TypedValue parseDimen(final String value) {
		TypedValue tv = new TypedValue();
		// TYPE_NULL stays if no suffix matches or the number fails to parse, which
		// LocalizedResources treats as a miss.
		tv.type = TypedValue.TYPE_NULL;
		for(DimenUnit unit : DIMEN_UNITS) {
			int index = value.indexOf(unit.suffix);
			if(index < 0) {
				continue;
			}
			try {
				float floatValue = Float.parseFloat(value.substring(0, index));
				// fixed point value with 23 fractional bits
				long longValue = (long)(Math.abs(floatValue) * (1 << 23) + 0.5f);
				tv = new TypedValue();
				tv.type = TypedValue.TYPE_DIMENSION;
				
				long mantissa = (longValue & ((1L << 23) - 1));
				// A fraction such as 1.5 leaves nonzero low bits, so only whole numbers get past
				// this check.
				if(mantissa != 0) {
					throw new IllegalArgumentException("Current implementation supports only 23p0 format");
				}
				// Keeps the 24-bit integer part: 134217728 >> 23 = 16.
				int mantissaInt = (int)((longValue >> 23) & 0xffffffL);
				
				boolean neg = floatValue < 0;
				if (neg) {
					// Negative values are stored as two's complement within the mantissa mask.
					mantissaInt = (-mantissaInt) & TypedValue.COMPLEX_MANTISSA_MASK;
				}
				int data = ((mantissaInt << TypedValue.COMPLEX_MANTISSA_SHIFT)
			            | (TypedValue.COMPLEX_RADIX_23p0 << TypedValue.COMPLEX_RADIX_SHIFT));
				data |= (unit.type & TypedValue.COMPLEX_UNIT_MASK);
				tv.data = data;
	        } catch (NumberFormatException e) {
	        }
			// The loop stops after the first matching suffix, even when its number failed to
			// parse.
			break;
		}
		return tv;
	}
}

/*
 * Builds a JSON document as plain text, one fragment per call, appended to a single string.
 * Callers must drive the structure themselves. The open methods write a brace or bracket. The add
 * methods write a key and value, then either a comma or a closing brace, chosen by lastKey. The
 * append methods put a comma before the key instead. Nothing checks that braces balance or that
 * commas are placed correctly, so the call order decides whether build returns valid JSON.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper;

import java.util.List;

public class JsonStringBuilder {

    /**
     * Text produced so far, starting empty; every method only appends to it and nothing resets it,
     * so one instance produces one document.
     */
    String mJsonString;

    public JsonStringBuilder() {
        mJsonString = "";
    }

    /**
     * Starts an object and writes its first key and colon, so the next call must supply that key's
     * value, for example openArray or openKey().
     */
    public void openKey(String key) {
        mJsonString += "{";
        mJsonString += "\"" + key + "\":";
    }

    /**
     * Writes a key with no leading comma, for the first key after an object has already been
     * opened.
     */
    public void addKey(String key) {
        mJsonString += "\"" + key + "\":";
    }

    /**
     * Leading comma separates this key from a value already written in the same object.
     */
    public void appendKey(String key) {
        mJsonString += "," + "\"" + key + "\":";
    }

    public void openKey() {
        mJsonString += "{";
    }

    public void openArray() {
        mJsonString += "[";
    }

    /**
     * The value is escaped and quoted, while null becomes the bare literal null; for example ("a",
     * "x\"y", false) appends "a":"x\"y", and with lastKey true the trailing comma is replaced by
     * the brace closing the enclosing object.
     */
    public void addKeyValue(String key, String value, boolean lastKey) {
        mJsonString += "\"" + key + "\":";

        if(value != null) {
            mJsonString += "\"" + escapeJson(value) + "\"";
        } else {
            mJsonString += "null";
        }

        if(lastKey)
            mJsonString += "}";
        else
            mJsonString += ",";
    }

    /**
     * Numbers are written through string concatenation of the boxed value, unquoted, and null
     * becomes the literal null.
     */
    public void addKeyValue(String key, Long value, boolean lastKey) {
        mJsonString += "\"" + key + "\":";

        if(value == null) {
            mJsonString += "null";
        } else {
            mJsonString += value;
        }

        if(lastKey)
            mJsonString += "}";
        else
            mJsonString += ",";
    }

    public void addKeyValue(String key, Integer value, boolean lastKey) {
        mJsonString += "\"" + key + "\":";

        if(value == null) {
            mJsonString += "null";
        } else {
            mJsonString += value;
        }

        if(lastKey)
            mJsonString += "}";
        else
            mJsonString += ",";
    }

    public void addKeyValue(String key, Double value, boolean lastKey) {
        mJsonString += "\"" + key + "\":";

        if(value == null) {
            mJsonString += "null";
        } else {
            mJsonString += value;
        }

        if(lastKey)
            mJsonString += "}";
        else
            mJsonString += ",";
    }

    /**
     * Primitive flag, so there is no null case, unlike the Boolean appendKeyValue overload.
     */
    public void addKeyValue(String key, boolean value, boolean lastKey) {
        mJsonString += "\"" + key + "\":";

        if(value){
            mJsonString += "true";
        } else {
            mJsonString += "false";
        }

        if(lastKey)
            mJsonString += "}";
        else
            mJsonString += ",";
    }

    /**
     * The counter i runs from 1, so only the element where i equals the list size skips its
     * trailing comma; ["a","b"] gives ["a","b"] and an empty list gives [].
     */
    public void addKeyValue(String key, List<String> value, boolean lastKey) {
        mJsonString += "\"" + key + "\":";
        mJsonString += "[";
        int i = 1;
        for(String string : value) {
            if(i == value.size()){
                mJsonString += "\"" + escapeJson(string) + "\"";
            } else {
                mJsonString += "\"" + escapeJson(string) + "\",";
            }
            ++i;
        }
        mJsonString += "]";

        if (lastKey)
            mJsonString += "}";
        else
            mJsonString += ",";
    }

    /**
     * Same last-element rule as the string list, but elements are unquoted; a null element
     * concatenates as the text null.
     */
    public void addKeyArrayLong(String key, List<Long> value, boolean lastKey) {
        mJsonString += "\"" + key + "\":";
        mJsonString += "[";
        int i = 1;
        for(Long data : value) {
            if(i == value.size()){
                mJsonString += data;
            } else {
                mJsonString += data + ",";
            }
            ++i;
        }
        mJsonString += "]";

        if (lastKey)
            mJsonString += "}";
        else
            mJsonString += ",";
    }

    /**
     * The comma comes first and no separator or brace follows, so this must follow a complete
     * value and leaves the object open for closeKey.
     */
    public void appendKeyValue(String key, String value) {
        mJsonString += "," + "\"" + key + "\":";
        mJsonString += "\"" + escapeJson(value) + "\"";
    }

    public void appendKeyValue(String key, Long value) {
        mJsonString += "," + "\"" + key + "\":";
        if(value == null) {
            mJsonString += "null";
        } else {
            mJsonString += value;
        }
    }

    public void appendKeyValue(String key, Integer value) {
        mJsonString += "," + "\"" + key + "\":";
        if(value == null) {
            mJsonString += "null";
        } else {
            mJsonString += value;
        }
    }

    public void appendKeyValue(String key, Double value) {
        mJsonString += "," + "\"" + key + "\":";
        if(value == null) {
            mJsonString += "null";
        } else {
            mJsonString += value;
        }
    }

    public void appendKeyValue(String key, Boolean value) {
        mJsonString += "," + "\"" + key + "\":";
        if(value == null) {
            mJsonString += "null";
        } else {
            mJsonString += value;
        }
    }

    /**
     * Closes the current object and adds a comma unless it is the last member of its container.
     */
    public void closeKey(boolean lastKey) {
        mJsonString += "}";
        if(!lastKey)
            mJsonString += ",";
    }

    public void closeArray() {
        mJsonString += "]";
    }

    /**
     * Inserts already-built JSON unchanged, then closes the enclosing object or adds a comma, as
     * addKeyValue does.
     */
    public void addJsonString(String jsonString, boolean lastKey) {
        mJsonString += jsonString;

        if(lastKey)
            mJsonString += "}";
        else
            mJsonString += ",";
    }

    /**
     * Inserts prebuilt JSON unchanged with no separator, for the last element of an array.
     */
    public void addJsonString(String jsonString) {
        mJsonString += jsonString;
    }

    /**
     * Comma first, then the text; passing an empty string writes just the comma, which is how the
     * converter separates array elements.
     */
    public void appendJsonString(String jsonString) {
        mJsonString += ",";
        mJsonString += jsonString;
    }

    /**
     * Returns the accumulated text without clearing it, so later calls keep appending to the same
     * string.
     */
    public String build() {
        return mJsonString;
    }

    private static String escapeJson(String text) {
        if (text == null)
            return "null";
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20)
                        sb.append(String.format("\\u%04x", (int) c));
                    else
                        sb.append(c);
            }
        }
        return sb.toString();
    }
}

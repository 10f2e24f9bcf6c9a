/*
 * Assembles a JSON text by appending fragments to a single string, and the caller is responsible
 * for the structure. The add methods write a key or value with no leading comma, and the append
 * methods put a comma first. The lastParam flag on the add value methods writes a closing brace
 * after the value, or a comma to separate it from the next one. Braces and brackets are opened and
 * closed by explicit calls, so they balance only if the calls come in the right order, and build
 * returns the text without checking it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers;

import java.util.List;

public class JsonStringBuilder {

    /**
     * Grows with every call and is never reset, so one instance builds one document.
     */
    String mJsonString = "";


    /**
     * For example, openKey("a"), then openKey(), then addKeyValue("b", 1, true), then
     * closeKey(true) gives {"a":{"b":1}}.
     */
    public void openKey(String key){
        mJsonString+="{";
        mJsonString+="\""+key+"\":";
    }

    public void addKey(String key){
        mJsonString+="\""+key+"\":";
    }

    public void appendKey(String key){
        mJsonString+=",\""+key+"\":";
    }

    public void openKey(){
        mJsonString+="{";
    }

    public void openArray(){
        mJsonString+="[";
    }

    public void openArray(String key){
        mJsonString+= key+":";
        mJsonString+="[";
    }

    /**
     * A null value is written as the bare literal null rather than as a quoted string.
     */
    public void addKeyValue(String key, String value, boolean lastParam){

        mJsonString+="\""+key+"\":";
        if(value!=null){
            mJsonString+="\""+value+"\"";
        }else{
            mJsonString+="null";
        }

        if(lastParam){
            mJsonString+="}";
        }else{
            mJsonString+=",";
        }
    }


    public void addKeyValue(String key, Long value, boolean lastParam){

        mJsonString+="\""+key+"\":";
        if(value==null){
            mJsonString+="null";
        }else{
            mJsonString+=value;
        }

        if(lastParam){
            mJsonString+="}";
        }else{
            mJsonString+=",";
        }
    }
    public void addKeyValue(String key, Integer value, boolean lastParam){

        mJsonString+="\""+key+"\":";
        if(value==null){
            mJsonString+="null";
        }else{
            mJsonString+=value;
        }

        if(lastParam){
            mJsonString+="}";
        }else{
            mJsonString+=",";
        }
    }
    /**
     * Uses Java's string form for Double, so 2 is written as 2.0 and 1e10 as 1.0E10.
     */
    public void addKeyValue(String key, Double value, boolean lastParam){

        mJsonString+="\""+key+"\":";
        if(value==null){
            mJsonString+="null";
        }else{
            mJsonString+=value;
        }

        if(lastParam){
            mJsonString+="}";
        }else{
            mJsonString+=",";
        }
    }

    public void addKeyValue(String key, boolean value, boolean lastParam){

        mJsonString+="\""+key+"\":";
        if(value){
            mJsonString+="true";
        }else{
            mJsonString+="false";
        }

        if(lastParam){
            mJsonString+="}";
        }else{
            mJsonString+=",";
        }
    }

    /**
     * index counts from 1, so only the element whose index equals the list size gets no trailing
     * comma. For example, the list a, b is written as "a","b", and an empty list is written as [].
     */
    public void addKeyValue(String key, List<String> values, boolean lastParam){

        mJsonString+="\""+key+"\":";
        mJsonString+="[";
        int index = 1;
        for(String value: values){
            if(index==values.size()){
                mJsonString+="\""+value+ "\"";
            }else{
                mJsonString+="\""+value+ "\",";
            }
            index++;
        }

        mJsonString+="]";

        if(lastParam){
            mJsonString+="}";
        }else{
            mJsonString+=",";
        }
    }



    /**
     * Uses the same position-based comma rule as the string list, but writes the elements
     * unquoted; a null element becomes null through string concatenation.
     */
    public void addKeyArrayLong(String key, List<Long> values, boolean lastParam){

        mJsonString+="\""+key+"\":";
        mJsonString+="[";
        int index = 1;
        for(Long value: values){
            if(index==values.size()){
                mJsonString+= value;
            }else{
                mJsonString+= value+ ",";
            }
            index++;
        }

        mJsonString+="]";

        if(lastParam){
            mJsonString+="}";
        }else{
            mJsonString+=",";
        }
    }
    /**
     * The value is always quoted, so a null value gives the four letters null inside quotes.
     */
    public void appendKeyValue(String key, String value){

        mJsonString+=",\""+key+"\":";
        mJsonString+="\""+value + "\"";
    }

    public void appendKeyValue(String key, Long value){

        mJsonString +=",\""+key+"\":";
        if(value==null){
            mJsonString +="null";
        }else{
            mJsonString +=value;
        }

    }

    public void appendKeyValue(String key, Integer value){

        mJsonString+=",\""+key+"\":";
        if(value==null){
            mJsonString+="null";
        }else{
            mJsonString+=value;
        }

    }

    public void appendKeyValue(String key, Double value){

        mJsonString +=",\""+key+"\":";
        if(value==null){
            mJsonString +="null";
        }else{
            mJsonString +=value;
        }

    }

    public void appendKeyValue(String key, Boolean value){

        mJsonString +=",\""+key+"\":";
        if(value==null){
            mJsonString +="null";
        }else{
            mJsonString +=value;
        }
    }

    /**
     * Closes an object opened by openKey, and with lastParam false also adds the comma for a
     * following sibling.
     */
    public void closeKey(boolean lastParam){
        mJsonString+="}";
        if(!lastParam){
            mJsonString+=",";
        }
    }

    public void closeArray(){
        mJsonString+="]";
    }

    /**
     * Inserts jsonString verbatim, then ends it the same way the add value methods do.
     */
    public void addJsonString(String jsonString, boolean lastParam){
        mJsonString+=jsonString;
        if(lastParam){
            mJsonString+="}";
        }else{
            mJsonString+=",";
        }
    }

    /**
     * jsonString is inserted verbatim with no separator, for the last element of an array.
     */
    public void addJsonString(String jsonString){
        mJsonString+=jsonString;
    }

    /**
     * The comma comes first, so this suits each array element after one already written.
     */
    public void appendJsonString(String jsonString){
        mJsonString+=",";
        mJsonString+=jsonString;
    }


    public String build(){
        return mJsonString;
    }
}

/*
 * Holds one list row: header text, a title (Item), a path, optional sub-item text, and flags that
 * mark the row as a header or a sub-item. The setHeader and setSubItem overloads are chosen by
 * argument type: the Boolean or boolean version sets the flag, and the String version sets the
 * text.
 */
package com.dalvevan.quickem.item;

public class AdapterBO {

    public String Header;
    public Boolean isHeader;
    public String Item;
    public String Path;
    public String SubItem;

    public boolean isSubItem;

    /**
     * isHeader must not be null, because isHeader() unboxes it.
     */
    public AdapterBO(String Header, String Item,String Path, Boolean isHeader) {
        this.Header = Header;
        this.isHeader = isHeader;
        this.Path = Path;
        this.Item  = Item;
        // Every new row starts as a non-sub-item, and SubItem stays null until setSubItem(String)
        // is called.
        this.isSubItem = false;
    }

    public boolean isSubItem() {
        return isSubItem;
    }

    public void setSubItem(boolean subItem) {
        isSubItem = subItem;
    }

    public String getSubItem() {
        return SubItem;
    }

    /**
     * This overload sets only the text and leaves the isSubItem flag unchanged.
     */
    public void setSubItem(String subItem) {
        SubItem = subItem;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getHeader() {
        return Header;
    }

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * This sets the header flag, not the header text; passing null here makes a later isHeader()
     * call fail.
     */
    public void setHeader(Boolean header) {
        isHeader = header;
    }

    public void setHeader(String header) {
        Header = header;
    }


}

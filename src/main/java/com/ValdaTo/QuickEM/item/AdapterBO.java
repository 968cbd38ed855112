/*
 * Holds one row of a sectioned list. A row is either a section header, with Header text and
 * isHeader true, or an entry with display text Item and a Path that is sent on when the entry is
 * opened. The constructor clears isSubItem, and SubItem and canDelete stay null until their
 * setters are called.
 */
package com.ValdaTo.QuickEM.item;

public class AdapterBO
{

    public String Header;
    public Boolean isHeader;
    public String Path;
    public String Item;
    public boolean isSubItem;
    public String SubItem;
    public String canDelete;

    public AdapterBO(String Header, String Item, String Path, Boolean isHeader)
    {
        this.Header = Header;
        this.isHeader = isHeader;
        this.Path = Path;
        this.Item = Item;
        this.isSubItem = false;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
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

    public void setSubItem(String subItem) {
        SubItem = subItem;
    }

    public String getItem()
    {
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

    public String getHeader()
    {
        return Header;
    }

    /**
     * This unboxes the Boolean field, so a null passed to the constructor or to setHeader(Boolean)
     * throws NullPointerException here.
     */
    public boolean isHeader()
    {
        return isHeader;
    }

    /**
     * This overload sets the header flag; the String overload below sets the header text instead.
     */
    public void setHeader(Boolean header)
    {
        isHeader = header;
    }

    public void setHeader(String header) {
        Header = header;
    }
}

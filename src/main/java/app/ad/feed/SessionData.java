/*
 * Holds seven public string fields describing a session entry, with accessors for most of them. No
 * field is validated or given a default, so each stays null until set, and callers may read or
 * write any field directly as well as through the methods.
 */
package app.ad.feed;

public class SessionData {
    public String title;
    public String url;
    public String name;

    public String code;

    public String path;

    public String description;

    public String label;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The code field has a setter but no getter here, so it is read back through the public field.
     */
    public void setCode(String pCode) {
        code = pCode;
    }

    public String getLabel() {
        return label;
    }

    public void setName(String pName) {
        name = pName;
    }

    public void setUrl(String pUrl) {
        url = pUrl;
    }

    public void setTitle(String pTitle) {
        title = pTitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String pPath) {
        path = pPath;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the title field, the same value getTitle gives.
     */
    public String getCodeTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String pLabel) {
        label = pLabel;
    }

    public void setDescription(String pDescription) {
        description = pDescription;
    }
}

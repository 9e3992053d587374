/*
 * Serializable record holding title, description, code, subtitle and link strings in public
 * fields.
 */
package unnamed;

import java.io.Serializable;

public final class ContentInfo implements Serializable {
    private static final long serialVersionUID = -455654739726130694L;
    public String title;
    public String description;
    public String code;
    public String subtitle;
    public String link;
}

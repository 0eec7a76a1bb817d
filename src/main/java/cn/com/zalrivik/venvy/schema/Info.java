/*
 * Records identifying strings: a code, a name, a model, a version and a brand.
 */
package cn.com.zalrivik.venvy.schema;

public final class Info {
    private String code;
    private String name;
    private String model;
    private String version;
    private String brand;
    /**
     * Writes the brand field; there is no separate field holding a project.
     */
    public final void setProject(String brand) {
        this.brand = brand;
    }
    public final void setModel(String model) {
        this.model = model;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setCode(String code) {
        this.code = code;
    }
    public final void setName(String name) {
        this.name = name;
    }
}

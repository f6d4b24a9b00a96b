// Stand-in for the campusfriends city selector (not served here): only the members this app calls.
package campusfriends.xgh.com.selector.model;

/**
 * 省/市/区中的一项。空对象的名字是空串，便于按名字比较。
 */
public class CitySelectModel {

    private String name = "";

    public CitySelectModel() {
    }

    public CitySelectModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

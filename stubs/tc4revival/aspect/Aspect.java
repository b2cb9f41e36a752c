// Stand-in for the base mod's tc4revival.aspect.Aspect.
package tc4revival.aspect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Aspect {
    static final Map<String, Aspect> ALL = new LinkedHashMap<>();
    public static final List<Aspect> PRIMALS = List.of(new Aspect("aer"), new Aspect("terra"), new Aspect("ignis"), new Aspect("aqua"), new Aspect("ordo"), new Aspect("perditio"));
    private final String tag;

    private Aspect(String tag) { this.tag = tag; ALL.put(tag, this); }
    public static Aspect get(String tag) { return ALL.get(tag); }
    public String tag() { return tag; }
    public String toString() { return tag; }
}

// Stand-in for the base mod's tc4revival.content.LegacyArmorAbsorption (priority-grouped ratio absorption).
package tc4revival.content;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class LegacyArmorAbsorption {
    public record Piece(int index, int priority, double ratio, int durabilityLeft) {}
    public record Result(float remaining, Map<Integer, Integer> wear) {}

    public static Result apply(float amount, List<Piece> pieces) {
        Map<Integer, List<Piece>> groups = new TreeMap<>(Comparator.reverseOrder());
        for (Piece p : pieces) groups.computeIfAbsent(p.priority(), k -> new ArrayList<>()).add(p);
        Map<Integer, Integer> wear = new HashMap<>();
        double left = amount;
        for (List<Piece> group : groups.values()) {
            double sum = group.stream().mapToDouble(Piece::ratio).sum(), share = left * Math.min(1, sum), taken = 0;
            if (sum <= 0) continue;
            for (Piece p : group) {
                double absorbed = Math.min(share * p.ratio() / sum, p.durabilityLeft());
                if (absorbed <= 0) continue;
                taken += absorbed;
                wear.merge(p.index(), Math.max(1, (int) absorbed), Integer::sum);
            }
            left -= taken;
        }
        return new Result((float) left, wear);
    }
}

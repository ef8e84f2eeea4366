/*
 * Orders Icon objects by name when CreditsState.shouldSort(owner) is true; otherwise null is
 * passed for both keys. Every path, including both kind cases, runs the same comparison, so kind
 * doesn't change the order. shouldSort is checked again for each key on every call.
 */
package app.content;

import app.compare.Comparison;

import java.util.Comparator;

import skr.susanta.blueprint.data.models.Icon;

public final class IconNameComparator implements Comparator {
    public final int kind;
    public final CreditsState owner;

    public IconNameComparator(CreditsState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        switch (kind) {
            case 1 -> {
                Icon first = (Icon) arg0;
                String k = CreditsState.shouldSort(owner) ? first.getName() : null;
                Icon second = (Icon) arg1;
                return Comparison.compareValues(k, CreditsState.shouldSort(owner) ? second.getName() : null);
            }
            case 2 -> {
                Icon first = (Icon) arg0;
                String k = CreditsState.shouldSort(owner) ? first.getName() : null;
                Icon second = (Icon) arg1;
                return Comparison.compareValues(k, CreditsState.shouldSort(owner) ? second.getName() : null);
            }
        }
        Icon first = (Icon) arg0;
        String k = CreditsState.shouldSort(owner) ? first.getName() : null;
        Icon second = (Icon) arg1;
        return Comparison.compareValues(k, CreditsState.shouldSort(owner) ? second.getName() : null);
    }
}

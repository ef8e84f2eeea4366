/*
 * Fills a caller-supplied list of icon categories in one of two ways and returns that same list.
 * Label 0 hands the list and owner to an XmlTagReader that parses an XML resource. Any other label
 * walks a string array of category names and resolves each one to a same-named array resource of
 * icon names. Names with a drawable become Icon entries, and each non-empty, de-duplicated, sorted
 * category is appended. invoke makes a fresh instance through create, which keeps the owner and
 * the same list, then runs it at once.
 */
package app.content;

import kotlin.Unit;
import app.collections.SortingUtils;
import util.ContextUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.helpers.DataConverter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.lambdas.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.tracking.XmlTagReader;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import skr.susanta.blueprint.data.models.Icon;
import skr.susanta.blueprint.data.models.IconsCategory;

public final class IconCategoryLoader extends SuspendLambda implements Function2 {
    public final int label;
    /**
     * Supplies the application for resource lookups and receives missing-icon reports.
     */
    public final CreditsState owner;
    /**
     * Shared with the caller and with every copy made by create; both bodies append to it rather
     * than replacing it.
     */
    public final ArrayList categories;

    public IconCategoryLoader(CreditsState owner, ArrayList categories, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.owner = owner;
        this.categories = categories;
    }

    @Override
    public Object invokeSuspend(Object result) {
        int label = this.label;
        ArrayList categories = this.categories;
        CreditsState owner = this.owner;
        switch (label) {
            case 0 -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);

                // With label 0 the XmlTagReader does all the work, adding to categories as it
                // reads.
                ContextUtils.parseXml(
                        owner.getApplication(),
                        2132148228,
                        new XmlTagReader(9, categories, owner));
                return categories;
            }
            default -> {
                CoroutineSingletons _coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.CommonUtils.throwOnFailure(result);

                String[] labels = ContextUtils.getStringArray(owner.getApplication(), 2130903058);
                for (String category : labels) {
                    // Each category is handled in its own try; an exception discards that
                    // category's icons and the loop moves on to the next name.
                    try {
                        ArrayList icons = new ArrayList<>();
                        // The category name is looked up as an array resource in the app's own
                        // package, so each outer entry must match an array resource name.
                        String[] names = ContextUtils.getStringArray(owner.getApplication(),
                                owner.getApplication().getResources().getIdentifier(category, "array", owner.getApplication().getPackageName()));
                        for (String name : names) {
                            int icon = ResourceUtils.getDrawableId(owner.getApplication(), name);
                            // An id of 0 means no drawable with that name exists; the name is
                            // reported against icon_pack.xml and left out of the category.
                            if (icon != 0) {
                                icons.add(new Icon(DataConverter.capitalize(DataConverter.formatName(name)), icon));
                            } else {
                                CreditsState.reportMissingIcon(owner, name, "icon_pack.xml", ContextUtils.getAppName(owner.getApplication()));
                            }
                        }
                        // Keeps the first icon for each display name, so two resource names that
                        // format to the same text produce one entry.
                        HashSet seen = new HashSet<>();
                        ArrayList distinct = new ArrayList<>();
                        for (Object item : icons) {
                            if (seen.add(((Icon) item).getName())) {
                                distinct.add(item);
                            }
                        }
                        // Sorting uses IconNameComparator kind 2, which orders by name only when
                        // the owner's sort setting allows it.
                        List sorted = SortingUtils.sortedWith(
                                distinct,
                                new IconNameComparator(owner, 2));
                        ArrayList categoryIcons = new ArrayList<>(sorted);
                        // Empty categories, such as one whose icons all lacked drawables, are not
                        // added.
                        if (!categoryIcons.isEmpty()) {
                            String categoryName = DataConverter.capitalize(DataConverter.formatName(category));
                            IconsCategory category_2 = new IconsCategory(categoryName, null, false, 6, null);
                            category_2.setIcons(categoryIcons);
                            categories.add(category_2);
                        }
                    } catch (Exception exception) {
                    }
                }
                return categories;
            }
        }
    }

    @Override
    public Object invoke(Object arguments, Object arguments2) {
        int label = this.label;
        CoroutineScope arg0 = (CoroutineScope) arguments;
        Continuation arg1 = (Continuation) arguments2;
        // Both branches build a fresh copy through create and run its body immediately with Unit.
        if (label == 0) {
            Continuation continuationImpl = create(arg1, arg0);
            return ((IconCategoryLoader) continuationImpl).invokeSuspend(Unit.INSTANCE);
        }
        Continuation continuationImpl = create(arg1, arg0);
        return ((IconCategoryLoader) continuationImpl).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object arguments) {
        int label = this.label;
        // Copies keep label 0 as 0 and turn any other value into 1.
        if (label == 0) {
            ArrayList categories = this.categories;
            return new IconCategoryLoader(owner, categories, continuation, 0);
        }
        ArrayList categories = this.categories;
        return new IconCategoryLoader(owner, categories, continuation, 1);
    }
}

/*
 * Keeps terms-agreement state: a flat list of single terms and a list of group terms, each with
 * sub items, both filled from a term-list response in onResult. The toggle methods flip check
 * marks and keep a group's mark equal to "all its children checked". They then recompute allAgreed
 * and requiredAgreed and notify the presenter. An expandable model reports both flags false while
 * collapsed. getDisagreeMessages wraps unchecked terms that still show a popup in
 * DisagreeMessageData objects, whose agree and disagree actions write back into the same
 * TermsListItem objects.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermItemData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermListData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.SubmitInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skt.tts.commonlib.pattern.Presenter;
import com.skt.tts.commonlib.pattern.ResultConsumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public final class TermsModel extends ResultConsumer<ResponseDto<TermListData>> {

    /**
     * Each list is created once on first use and then reused; onResult clears and refills it in
     * place, so a reference from a getter stays valid.
     */
    private final Lazy singleTermList = LazyKt.lazy(TermsModel$singleTermList$2.INSTANCE);
    private final Lazy groupTermList = LazyKt.lazy(TermsModel$groupTermList$2.INSTANCE);
    private boolean allAgreed;
    /**
     * Fixed at construction; when true, updateAgreementState forces both flags false while
     * expanded is false.
     */
    private final boolean expandable;
    /**
     * Flipped by toggleExpanded, copied from allAgreed by setAllAgreed, and reset by onResult and
     * uncheckAll.
     */
    private boolean expanded;
    private boolean requiredAgreed;
    private SubmitInfo submitInfo;

    public TermsModel(Presenter presenter, boolean expandable) {
        super(presenter);
        this.expandable = expandable;
    }

    /**
     * Popup content for one term, read from the item once at construction; its two actions change
     * the wrapped item itself.
     */
    public static final class DisagreeMessageData {
        private final String agreeLabel;
        private final String description;
        private final String disagreeLabel;
        private final TermsSubType subType;
        private final TermsListItem termItem;
        private final String title;

        public DisagreeMessageData(TermsListItem termItem) {
            Intrinsics.checkParameterIsNotNull(termItem, "termItem");
            this.termItem = termItem;
            this.title = this.termItem.getPopupTitle();
            this.description = this.termItem.getPopupContent();
            String popupAgree = this.termItem.getAgreeButtonText();
            // Only a null button text falls back to the fixed default label; an empty string is
            // kept as given.
            this.agreeLabel = popupAgree == null ? "동의" : popupAgree;
            String popupDisagree = this.termItem.getDisagreeButtonText();
            this.disagreeLabel = popupDisagree == null ? "미동의" : popupDisagree;
            this.subType = this.termItem.getTermsSubType();
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getAgreeLabel() {
            return this.agreeLabel;
        }

        public final String getDisagreeLabel() {
            return this.disagreeLabel;
        }

        public final TermsSubType getSubType() {
            return this.subType;
        }

        /**
         * Checks the term and all its sub items, overriding any earlier marks; the model's
         * allAgreed and requiredAgreed are not recomputed here.
         */
        public final void agreeTerm() {
            this.termItem.setChecked(true);
            if (this.termItem.hasSubItems()) {
                for (TermsListItem subItem : this.termItem.getSubItems()) {
                    Intrinsics.checkExpressionValueIsNotNull(subItem, "childTerm");
                    subItem.setChecked(true);
                }
            }
        }

        /**
         * Leaves check marks alone and only hides the popup on the term and its sub items, so the
         * next getDisagreeMessages call skips this term.
         */
        public final void disagreeTerm() {
            this.termItem.setVisiblePopup(false);
            if (this.termItem.hasSubItems()) {
                for (TermsListItem subItem : this.termItem.getSubItems()) {
                    Intrinsics.checkExpressionValueIsNotNull(subItem, "childTerm");
                    subItem.setVisiblePopup(false);
                }
            }
        }
    }

    public final boolean getAllAgreed() {
        return this.allAgreed;
    }

    public final boolean getRequiredAgreed() {
        return this.requiredAgreed;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final void setSubmitInfo(SubmitInfo submitInfo) {
        this.submitInfo = submitInfo;
    }

    public final SubmitInfo getSubmitInfo() {
        return this.submitInfo;
    }

    /**
     * An unchanged value returns at once with no notification. Otherwise the value is written to
     * every single term, group term and sub item, and copied into expanded and requiredAgreed
     * without running updateAgreementState, so setAllAgreed(false) also collapses the list.
     */
    public final void setAllAgreed(boolean allAgreed) {
        if (allAgreed != this.allAgreed) {
            this.allAgreed = allAgreed;
            for (TermsListItem singleTerm : getSingleTermList()) {
                singleTerm.setChecked(this.allAgreed);
            }
            for (TermsListItem groupTerm : getGroupTermList()) {
                groupTerm.setChecked(this.allAgreed);
                List<TermsListItem> childTermsList = groupTerm.getSubItems();
                Intrinsics.checkExpressionValueIsNotNull(childTermsList, "it.childTermsList");
                Iterator it = childTermsList.iterator();
                while (it.hasNext()) {
                    TermsListItem childTerm = (TermsListItem) it.next();
                    Intrinsics.checkExpressionValueIsNotNull(childTerm, "childTerm");
                    childTerm.setChecked(this.allAgreed);
                }
            }
            // Agreeing to all opens an expandable list, so a later recompute is not cleared by the
            // collapsed-list rule.
            this.expanded = this.allAgreed;
            this.requiredAgreed = this.allAgreed;
            notifyChanged();
        }
    }

    /**
     * Unchecks every term and sub item and collapses the list. allAgreed is cleared and
     * nothing is notified.
     */
    public final void uncheckAll() {
        for (TermsListItem singleTerm : getSingleTermList()) {
            singleTerm.setChecked(false);
        }
        for (TermsListItem groupTerm : getGroupTermList()) {
            groupTerm.setChecked(false);
            List<TermsListItem> childTermsList = groupTerm.getSubItems();
            Intrinsics.checkExpressionValueIsNotNull(childTermsList, "it.childTermsList");
            Iterator it = childTermsList.iterator();
            while (it.hasNext()) {
                TermsListItem childTerm = (TermsListItem) it.next();
                Intrinsics.checkExpressionValueIsNotNull(childTerm, "childTerm");
                childTerm.setChecked(false);
            }
        }
        this.expanded = false;
        // requiredAgreed is cleared too; both flags stay false until a toggle recomputes them.
        this.requiredAgreed = false;
        this.allAgreed = false;
    }

    /**
     * Builds a fresh list, singles first and then group parents; sub items are left out, and the
     * items themselves are shared with the model.
     */
    public final List<TermsListItem> getAllItems() {
        List<TermsListItem> list = new ArrayList<>();
        list.addAll(getSingleTermList());
        list.addAll(getGroupTermList());
        return list;
    }

    /**
     * Derives both flags from current check marks only. Sub items count only through their group's
     * own mark, which the toggle methods keep in step. Empty lists count as fully checked, so a
     * non-expandable model with no terms gets allAgreed true.
     */
    private final void updateAgreementState() {
        // every single and group term is checked
        boolean singlesChecked;
        Iterable singleTerms = getSingleTermList();
        boolean allChecked = false;
        if (!(singleTerms instanceof Collection) || !((Collection) singleTerms).isEmpty()) {
            Iterator singleIterator = singleTerms.iterator();
            while (true) {
                if (!singleIterator.hasNext()) {
                    singlesChecked = true;
                    break;
                } else if (!((TermsListItem) singleIterator.next()).isChecked()) {
                    singlesChecked = false;
                    break;
                }
            }
        } else {
            singlesChecked = true;
        }
        // Groups are scanned only when every single term is checked; the break leaves allChecked
        // false.
        if (singlesChecked) {
            Iterable groupTerms = getGroupTermList();
            Iterator groupIterator = groupTerms.iterator();
            while (true) {
                if (!groupIterator.hasNext()) {
                    allChecked = singlesChecked;
                    break;
                } else if (!((TermsListItem) groupIterator.next()).isChecked()) {
                    break;
                }
            }
        } else {
            allChecked = singlesChecked;
        }
        this.allAgreed = allChecked;
        // no required term is left unchecked
        Iterable requiredSingleTerms = getSingleTermList();
        boolean requiredChecked = false;
        if (!(requiredSingleTerms instanceof Collection) || !((Collection) requiredSingleTerms).isEmpty()) {
            Iterator requiredSingleIterator = requiredSingleTerms.iterator();
            while (true) {
                if (!requiredSingleIterator.hasNext()) {
                    requiredChecked = true;
                    break;
                } else {
                    TermsListItem singleTerm = (TermsListItem) requiredSingleIterator.next();
                    // Optional terms are skipped. The first unchecked required single term breaks
                    // out with requiredChecked still false, and groups are then not scanned.
                    if (singleTerm.isRequired() && !singleTerm.isChecked()) {
                        break;
                    }
                }
            }
        } else {
            requiredChecked = true;
        }
        if (requiredChecked) {
            Iterable requiredGroupTerms = getGroupTermList();
            Iterator requiredGroupIterator = requiredGroupTerms.iterator();
            while (true) {
                if (!requiredGroupIterator.hasNext()) {
                    requiredChecked = true;
                    break;
                } else {
                    TermsListItem groupTerm = (TermsListItem) requiredGroupIterator.next();
                    if (groupTerm.isRequired() && !groupTerm.isChecked()) {
                        requiredChecked = false;
                        break;
                    }
                }
            }
        }
        this.requiredAgreed = requiredChecked;
        // This only changes the outcome when both lists are empty: every term is then vacuously
        // required and none checked, so requiredAgreed turns false instead of true. With terms
        // present and all required, an unchecked term already failed above.
        if (isAllEnabled() && noneAgreed()) {
            this.requiredAgreed = false;
        }
        // an expandable list that is still collapsed never counts as agreed
        if (this.expandable && !this.expanded) {
            this.allAgreed = false;
            this.requiredAgreed = false;
        }
    }

    /**
     * True when no single or group term is checked; sub items are ignored and empty lists give
     * true. The scan stops at the first checked term, e.g. singles [unchecked, checked] give false
     * without reading groups.
     */
    private final boolean noneAgreed() {
        boolean singlesUnchecked;
        Iterable singleTerms = getSingleTermList();
        boolean noneChecked = false;
        if (!(singleTerms instanceof Collection) || !((Collection) singleTerms).isEmpty()) {
            Iterator singleIterator = singleTerms.iterator();
            while (true) {
                if (!singleIterator.hasNext()) {
                    singlesUnchecked = true;
                    break;
                } else if (((TermsListItem) singleIterator.next()).isChecked()) {
                    singlesUnchecked = false;
                    break;
                }
            }
        } else {
            singlesUnchecked = true;
        }
        if (singlesUnchecked) {
            Iterable groupTerms = getGroupTermList();
            if (!(groupTerms instanceof Collection) || !((Collection) groupTerms).isEmpty()) {
                Iterator groupIterator = groupTerms.iterator();
                while (true) {
                    if (!groupIterator.hasNext()) {
                        noneChecked = singlesUnchecked;
                        break;
                    } else if (((TermsListItem) groupIterator.next()).isChecked()) {
                        break;
                    }
                }
            } else {
                noneChecked = singlesUnchecked;
            }
        } else {
            noneChecked = singlesUnchecked;
        }
        return noneChecked;
    }

    /**
     * True when every single and group term is required, and vacuously true for empty lists; the
     * first optional term ends the scan with false.
     */
    public final boolean isAllEnabled() {
        boolean singlesRequired;
        Iterable singleTerms = getSingleTermList();
        boolean allRequired = false;
        if (!(singleTerms instanceof Collection) || !((Collection) singleTerms).isEmpty()) {
            Iterator singleIterator = singleTerms.iterator();
            while (true) {
                if (!singleIterator.hasNext()) {
                    singlesRequired = true;
                    break;
                } else if (!((TermsListItem) singleIterator.next()).isRequired()) {
                    singlesRequired = false;
                    break;
                }
            }
        } else {
            singlesRequired = true;
        }
        if (singlesRequired) {
            Iterable groupTerms = getGroupTermList();
            Iterator groupIterator = groupTerms.iterator();
            while (true) {
                if (!groupIterator.hasNext()) {
                    allRequired = singlesRequired;
                    break;
                } else if (!((TermsListItem) groupIterator.next()).isRequired()) {
                    break;
                }
            }
        } else {
            allRequired = singlesRequired;
        }
        return allRequired;
    }

    /**
     * Returns a new FIFO queue on each call, single-term messages first in list order, then group
     * messages. Checked terms and those hidden by disagreeTerm drop out, so repeated calls shrink
     * the queue.
     */
    public final Queue<DisagreeMessageData> getDisagreeMessages() {
        Queue messageQueue = new ArrayDeque();
        // optional unchecked terms that still show a confirmation popup
        Iterable singleTerms = getSingleTermList();
        Collection singleMatches = new ArrayList();
        for (Object singleElement : singleTerms) {
            TermsListItem it = (TermsListItem) singleElement;
            if ((!it.isRequired() && !it.isChecked()) && it.isVisiblePopup()) {
                singleMatches.add(singleElement);
            }
        }
        Iterable<TermsListItem> filteredSingles = (List) singleMatches;
        Collection singleMessages = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredSingles, 10));
        for (TermsListItem singleTerm : filteredSingles) {
            singleMessages.add(new DisagreeMessageData(singleTerm));
        }
        Iterator singleMessageIterator = ((List) singleMessages).iterator();
        while (singleMessageIterator.hasNext()) {
            messageQueue.add((DisagreeMessageData) singleMessageIterator.next());
        }
        Iterable groupTerms = getGroupTermList();
        Collection groupMatches = new ArrayList();
        for (Object groupElement : groupTerms) {
            TermsListItem groupTerm = (TermsListItem) groupElement;
            // Groups qualify whether required or not; only an unchecked mark and a visible popup
            // matter.
            if (!groupTerm.isChecked() && groupTerm.isVisiblePopup()) {
                groupMatches.add(groupElement);
            }
        }
        Iterable<TermsListItem> filteredGroups = (List) groupMatches;
        Collection groupMessages = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredGroups, 10));
        for (TermsListItem groupTerm : filteredGroups) {
            groupMessages.add(new DisagreeMessageData(groupTerm));
        }
        Iterator groupMessageIterator = ((List) groupMessages).iterator();
        while (groupMessageIterator.hasNext()) {
            messageQueue.add((DisagreeMessageData) groupMessageIterator.next());
        }
        return messageQueue;
    }

    /**
     * Flags are recomputed, not kept. Collapsing an expandable model forces both flags false, and
     * expanding it reveals the real state. For example, all terms checked while collapsed gives
     * allAgreed false, and one toggle makes it true.
     */
    public final void toggleExpanded() {
        this.expanded = !this.expanded;
        updateAgreementState();
        notifyChanged();
    }

    /**
     * Resets both lists and all three flags first, and always notifies. A null dto, data or list
     * leaves the matching list empty. Flags are not recomputed from the loaded items, so they read
     * false until the next toggle, even for an empty response.
     */
    @Override
    public void onResult(ResponseDto<TermListData> dto) {
        getSingleTermList().clear();
        getGroupTermList().clear();
        this.allAgreed = false;
        this.requiredAgreed = false;
        this.expanded = false;
        if (dto != null) {
            TermListData data = dto.getData();
            if (data != null) {
                ArrayList termsList = data.getTermsList();
                if (termsList != null) {
                    List<TermsListItem> singleTermList = getSingleTermList();
                    Iterable terms = termsList;
                    Collection singleItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(terms, 10));
                    for (Object term : terms) {
                        // Each TermItemData becomes one single item, in response order.
                        singleItems.add(new TermsListItem((TermItemData) term));
                    }
                    singleTermList.addAll((List) singleItems);
                }
            }
        }
        if (dto != null) {
            TermListData groupData = dto.getData();
            if (groupData != null) {
                ArrayList groupTermsList = groupData.getGroupTermsList();
                if (groupTermsList != null) {
                    List<TermsListItem> groupTermList = getGroupTermList();
                    Iterable groupTerms = groupTermsList;
                    Collection groupItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupTerms, 10));
                    for (Object groupElement : groupTerms) {
                        TermListData.GroupTermsDto it = (TermListData.GroupTermsDto) groupElement;
                        Intrinsics.checkExpressionValueIsNotNull(it, "groupTerm");
                        // Each group entry becomes one item built from its parent term and child
                        // term list.
                        groupItems.add(new TermsListItem(it.getParentTerm(), it.getChildTermsList()));
                    }
                    groupTermList.addAll((List) groupItems);
                }
            }
        }
        notifyChanged();
    }

    /**
     * No range check here; an out-of-range group or index throws IndexOutOfBoundsException from
     * List.get.
     */
    public final TermsListItem getChildTerm(int group, int index) {
        return getGroupTermList().get(group).getSubItems().get(index);
    }

    /**
     * A negative index toggles the group itself and copies its new mark to every child. A
     * non-negative index toggles one child, then sets the group to "all children checked". For
     * example, children [checked, unchecked] with index 1 give [checked, checked] and a checked
     * group. A group index at or past the size does nothing; a child index at or past the child
     * count changes no mark but still recomputes and notifies.
     */
    public final void toggleGroupTerm(int group, int index) {
        boolean allChildrenChecked;
        if (getGroupTermList().size() > group) {
            TermsListItem groupTerm = getGroupTermList().get(group);
            if (index < 0) {
                groupTerm.setChecked(!groupTerm.isChecked());
                List<TermsListItem> childTermsList = groupTerm.getSubItems();
                Intrinsics.checkExpressionValueIsNotNull(childTermsList, "groupTerm.childTermsList");
                for (TermsListItem it : childTermsList) {
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    it.setChecked(groupTerm.isChecked());
                }
            } else {
                if (groupTerm.getSubItems().size() > index) {
                    TermsListItem childTerm = groupTerm.getSubItems().get(index);
                    childTerm.setChecked(!childTerm.isChecked());
                    List<TermsListItem> childTermsList = groupTerm.getSubItems();
                    Intrinsics.checkExpressionValueIsNotNull(childTermsList, "groupTerm.childTermsList");
                    Iterable children = childTermsList;
                    if (!(children instanceof Collection) || !((Collection) children).isEmpty()) {
                        Iterator childIterator = children.iterator();
                        while (true) {
                            if (!childIterator.hasNext()) {
                                allChildrenChecked = true;
                                break;
                            }
                            TermsListItem child = (TermsListItem) childIterator.next();
                            Intrinsics.checkExpressionValueIsNotNull(child, "it");
                            if (!child.isChecked()) {
                                allChildrenChecked = false;
                                break;
                            }
                        }
                    } else {
                        allChildrenChecked = true;
                    }
                    groupTerm.setChecked(allChildrenChecked);
                }
            }
            updateAgreementState();
            notifyChanged();
        }
    }

    /**
     * An index at or past the size is ignored with no notification; otherwise the item flips, both
     * flags are recomputed, and listeners are told.
     */
    public final void toggleSingleTerm(int index) {
        if (getSingleTermList().size() > index) {
            TermsListItem item = getSingleTermList().get(index);
            item.setChecked(!item.isChecked());
            updateAgreementState();
            notifyChanged();
        }
    }

    /**
     * Returns the live list, not a copy; edits made through it skip updateAgreementState and
     * notifyChanged.
     */
    public final List<TermsListItem> getSingleTermList() {
        return (List) this.singleTermList.getValue();
    }

    public final List<TermsListItem> getGroupTermList() {
        return (List) this.groupTermList.getValue();
    }
}

/*
 * Models a policy as an accepted list, whose entries are themselves lists of MatchCriteria, plus a
 * flat disallowed list. Gson maps both by field name, since neither field has a key annotation.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol;

import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;

import java.util.List;

/**
 * The relying party policy
 *
 */
public class Policy {

    /**
     * Two levels deep: each outer entry is its own list of MatchCriteria, and either level may be
     * null when absent.
     */
    private List<List<MatchCriteria>> accepted;

    private List<MatchCriteria> disallowed;

    public List<List<MatchCriteria>> getAccepted() {
        return accepted;
    }

    public void setAccepted(List<List<MatchCriteria>> accepted) {
        this.accepted = accepted;
    }

    public List<MatchCriteria> getDisallowed() {
        return disallowed;
    }

    public void setDisallowed(List<MatchCriteria> disallowed) {
        this.disallowed = disallowed;
    }
    
    @Override
	public String toString() {
        return ErrorTagFormatter.format(this);
	}

}

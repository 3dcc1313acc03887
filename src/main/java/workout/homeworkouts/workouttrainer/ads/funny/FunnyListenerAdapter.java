/*
 * Serves as the FunnyAdView provider for a FunnyAd: it reports the owner's timeout and passes slot
 * requests and cancellations to the owner's fillAd and cancelRequest.
 */
package workout.homeworkouts.workouttrainer.ads.funny;

import com.obrobex.funnyad.effects.FunnyEffect;

import java.util.List;

import lib.ads.funny.FunnyAdView;

class FunnyListenerAdapter implements FunnyAdView.AdProvider {
    final FunnyAd owner;

    FunnyListenerAdapter(FunnyAd funnyAd) {
        this.owner = funnyAd;
    }

    @Override
    public int getTimeout() {
        // Read from the owner each call, so a change to timeoutMs reaches later requests.
        return owner.timeoutMs;
    }

    @Override
    public List<FunnyEffect> getEffects() {
        return null;
    }

    @Override
    public void onCancelRequest(FunnyAdView.AdSlot slot) {
        owner.cancelRequest(slot);
    }

    @Override
    public void onRequestAd(FunnyAdView.AdSlot slot) {
        owner.fillAd(slot);
    }
}

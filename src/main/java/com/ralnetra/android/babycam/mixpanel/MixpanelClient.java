/*
 * Wraps one MixpanelAPI and turns app actions into named Mixpanel events and People profile
 * properties. Most methods send a single fixed-name event. The enter methods for the child and
 * parent stations start a timer, and the matching leave methods send the same event name, so the
 * library can attach the elapsed time. Login and paired-device counts write profile properties
 * instead, and trackSignupFinished writes both a property and an event.
 */
package com.ralnetra.android.babycam.mixpanel;

import androidx.annotation.StringDef;

import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelClient {
    public static final String SIGNUP_TYPE_FACEBOOK = "facebook";
    public static final String SIGNUP_TYPE_EMAIL = "email";

    /**
     * Lint checks callers against these two constants. SOURCE retention means nothing is checked
     * at run time.
     */
    @StringDef({SIGNUP_TYPE_FACEBOOK, SIGNUP_TYPE_EMAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignupType {}

    private final MixpanelAPI mMixpanel;

    public MixpanelClient(MixpanelAPI mixpanel) {
        mMixpanel = mixpanel;
    }

    /**
     * Joins the non-null parts with single spaces and skips nulls, so no leading or doubled space
     * appears. For example ("A", null, "C") gives "A C", (null, null, "C") gives "C", and all
     * nulls give "". An empty first name counts as nothing yet, so the next part is added without
     * a space.
     */
    private String formatName(String firstname, String middlename, String lastname) {
        String ret = "";
        ret = firstname == null ? ret : ret + firstname;
        if (middlename != null) {
            ret = ret.equals("") ? ret + middlename : ret + " " + middlename;
        }
        if (lastname != null) {
            ret = ret.equals("") ? ret + lastname : ret + " " + lastname;
        }
        return ret;
    }

    public void flush() {
        mMixpanel.flush();
    }

    public void trackChildPairingStarted() {
        mMixpanel.track("child pairing started");
    }

    public void trackChildPairingSuccess() {
        mMixpanel.track("child pairing success");
    }

    /**
     * Sends the start event and starts Mixpanel's timer for "child video station".
     * trackLeaveBabyStation tracks that same name, so the time between the two calls is attached
     * to the leave event.
     */
    public void trackEnterBabyStation() {
        mMixpanel.track("child video started");
        mMixpanel.timeEvent("child video station");
    }

    public void trackEnterParent() {
        mMixpanel.track("parent video started");
        mMixpanel.timeEvent("parent video station");
    }

    public void trackFirstOpen() {
        mMixpanel.track("first open");
    }

    public void trackLeaveBabyStation() {
        mMixpanel.track("child video station");
    }

    public void trackLeaveParent() {
        mMixpanel.track("parent video station");
    }

    public void trackListenOff() {
        mMixpanel.track("listen off");
    }

    public void trackListenOn() {
        mMixpanel.track("listen on");
    }

    /**
     * Sets three properties on the People identity chosen in MixpanelModule. It then flushes so
     * the profile is sent without waiting for the next batch. formatName leaves any null name part
     * out of $name.
     */
    public void trackLogin(String parentId, String email, String firstName, String middleName, String lastName) {
        mMixpanel.getPeople().set("$parent_id", parentId);
        mMixpanel.getPeople().set("$email", email);
        mMixpanel.getPeople().set("$name", formatName(firstName, middleName, lastName));
        mMixpanel.flush();
    }

    public void trackNotificationsOff() {
        mMixpanel.track("notifications off");
    }

    public void trackNotificationsOn() {
        mMixpanel.track("notifications on");
    }

    /**
     * The anonymous JSONObject fills itself in its initializer. If put throws, the exception is
     * dropped and the event goes out without the scene property.
     */
    public void trackOpen(final String scene) {
        mMixpanel.track("open", new JSONObject() {
            {
                try {
                    put("scene", scene);
                } catch (JSONException e) {
                }
            }
        });
    }

    public void trackPairedDevicesCounts(List<PairedDevicesProvidedEvent.Device> devices) {
        trackPairedDevicesCounts(devices, false);
    }

    /**
     * Counts entries whose isParent() is true as parents and every other entry as a child, then
     * writes both counts. An empty list writes zeros. With skipParent true only the child count is
     * written, and the stored parent count keeps its old value. For example, two parents and one
     * child give $paired_child_devices 1 and $paired_parent_devices 2.
     */
    public void trackPairedDevicesCounts(List<PairedDevicesProvidedEvent.Device> devices, boolean skipParent) {
        int parents = 0;
        int children = 0;
        for (PairedDevicesProvidedEvent.Device device : devices) {
            if (device.isParent()) {
                ++parents;
            }
            else {
                ++children;
            }
        }

        mMixpanel.getPeople().set("$paired_child_devices", children);
        if (!skipParent) {
            mMixpanel.getPeople().set("$paired_parent_devices", parents);
        }
    }

    public void trackParentPairingStarted() {
        mMixpanel.track("parent pairing started");
    }

    public void trackParentPairingSuccess() {
        mMixpanel.track("parent pairing success");
    }

    /**
     * Writes the type twice: as the $signup_type profile property and as a property of the "signup
     * finished" event.
     */
    public void trackSignupFinished(final @SignupType String type) {
        mMixpanel.getPeople().set("$signup_type", type);
        mMixpanel.track("signup finished", new JSONObject() {
            {
                try {
                    put("type", type);
                } catch (JSONException e) {
                }
            }
        });
    }

    public void trackSignupStarted(final @SignupType String type) {
        mMixpanel.track("signup started", new JSONObject() {
            {
                try {
                    put("type", type);
                } catch (JSONException e) {
                }
            }
        });
    }

    public void trackSwitchCamera() {
        mMixpanel.track("switch camera");
    }

    public void trackTalkOff() {
        mMixpanel.track("talk off");
    }

    public void trackTalkOn() {
        mMixpanel.track("talk on");
    }

    public void trackVideoOff() {
        mMixpanel.track("video off");
    }

    public void trackVideoOn() {
        mMixpanel.track("video on");
    }
}

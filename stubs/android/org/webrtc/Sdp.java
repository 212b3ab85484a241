// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: writes and reads the SDP text of a session.
package org.webrtc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One m-line per media kind, bundled; each sent track is an ssrc carrying "msid:label trackId".
 */
final class Sdp {

    static final class Section {
        String kind;
        String mid;
        boolean send;
        boolean recv;
        /**
         * Sent tracks as {stream label, track id}.
         */
        final List<String[]> tracks = new ArrayList<>();

        Section(String kind, String mid, boolean send, boolean recv) {
            this.kind = kind;
            this.mid = mid;
            this.send = send;
            this.recv = recv;
        }
    }

    String ufrag;
    final List<Section> sections = new ArrayList<>();

    private Sdp() {
    }

    List<String> mids() {
        List<String> mids = new ArrayList<>();
        for (Section section : sections) {
            mids.add(section.mid);
        }
        return mids;
    }

    static String write(long sessionId, long version, String ufrag, String pwd, String setup,
                        List<Section> sections) {
        StringBuilder sdp = new StringBuilder();
        line(sdp, "v=0");
        line(sdp, "o=- " + sessionId + " " + version + " IN IP4 127.0.0.1");
        line(sdp, "s=-");
        line(sdp, "t=0 0");
        StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
        Set<String> labels = new LinkedHashSet<>();
        for (Section section : sections) {
            bundle.append(' ').append(section.mid);
            for (String[] track : section.tracks) {
                labels.add(track[0]);
            }
        }
        if (!sections.isEmpty()) {
            line(sdp, bundle.toString());
        }
        line(sdp, "a=msid-semantic: WMS" + (labels.isEmpty() ? "" : " " + String.join(" ", labels)));
        String fingerprint = fingerprint(pwd);
        for (Section section : sections) {
            boolean audio = "audio".equals(section.kind);
            int payload = audio ? 111 : 96;
            line(sdp, "m=" + section.kind + " 9 UDP/TLS/RTP/SAVPF " + payload);
            line(sdp, "c=IN IP4 0.0.0.0");
            line(sdp, "a=rtcp:9 IN IP4 0.0.0.0");
            line(sdp, "a=ice-ufrag:" + ufrag);
            line(sdp, "a=ice-pwd:" + pwd);
            line(sdp, "a=fingerprint:sha-256 " + fingerprint);
            line(sdp, "a=setup:" + setup);
            line(sdp, "a=mid:" + section.mid);
            line(sdp, "a=" + (section.send ? (section.recv ? "sendrecv" : "sendonly")
                    : (section.recv ? "recvonly" : "inactive")));
            line(sdp, "a=rtcp-mux");
            line(sdp, "a=rtpmap:" + payload + (audio ? " opus/48000/2" : " VP8/90000"));
            for (String[] track : section.tracks) {
                long ssrc = (sessionId * 31 + track[1].hashCode()) & 0xFFFFFFFFL;
                line(sdp, "a=ssrc:" + ssrc + " cname:" + ufrag + Long.toHexString(sessionId));
                line(sdp, "a=ssrc:" + ssrc + " msid:" + track[0] + " " + track[1]);
                line(sdp, "a=ssrc:" + ssrc + " mslabel:" + track[0]);
                line(sdp, "a=ssrc:" + ssrc + " label:" + track[1]);
            }
        }
        return sdp.toString();
    }

    /**
     * @throws IllegalArgumentException on text that is no SDP.
     */
    static Sdp parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("No SDP text.");
        }
        Sdp sdp = new Sdp();
        Section section = null;
        boolean first = true;
        for (String line : text.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=' || !Character.isLowerCase(line.charAt(0))) {
                throw new IllegalArgumentException("Invalid SDP line: " + line);
            }
            if (first && !line.equals("v=0")) {
                throw new IllegalArgumentException("Expect line: v=0");
            }
            first = false;
            if (line.startsWith("m=")) {
                String[] parts = line.substring(2).split(" ");
                if (parts.length < 4) {
                    throw new IllegalArgumentException("Invalid m= line: " + line);
                }
                section = new Section(parts[0], null, true, true);
                sdp.sections.add(section);
            } else if (line.startsWith("a=ice-ufrag:")) {
                if (sdp.ufrag == null) {
                    sdp.ufrag = line.substring("a=ice-ufrag:".length());
                }
            } else if (section == null) {
                continue;
            } else if (line.startsWith("a=mid:")) {
                section.mid = line.substring("a=mid:".length());
            } else if (line.equals("a=sendrecv") || line.equals("a=sendonly")
                    || line.equals("a=recvonly") || line.equals("a=inactive")) {
                section.send = line.equals("a=sendrecv") || line.equals("a=sendonly");
                section.recv = line.equals("a=sendrecv") || line.equals("a=recvonly");
            } else if (line.startsWith("a=ssrc:") && line.contains(" msid:")) {
                String[] parts = line.substring(line.indexOf(" msid:") + " msid:".length()).split(" ");
                addTrack(section, parts);
            } else if (line.startsWith("a=msid:")) {
                addTrack(section, line.substring("a=msid:".length()).split(" "));
            }
        }
        if (first) {
            throw new IllegalArgumentException("Expect line: v=0");
        }
        for (int i = 0; i < sdp.sections.size(); i++) {
            if (sdp.sections.get(i).mid == null) {
                sdp.sections.get(i).mid = String.valueOf(i);
            }
        }
        return sdp;
    }

    private static void addTrack(Section section, String[] labelAndId) {
        if (labelAndId.length < 2) {
            throw new IllegalArgumentException("Invalid msid: " + String.join(" ", labelAndId));
        }
        for (String[] track : section.tracks) {
            if (track[1].equals(labelAndId[1])) {
                return;
            }
        }
        section.tracks.add(new String[] {labelAndId[0], labelAndId[1]});
    }

    private static void line(StringBuilder sdp, String line) {
        sdp.append(line).append("\r\n");
    }

    /**
     * Stands for the fingerprint of the session's DTLS certificate.
     */
    private static String fingerprint(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

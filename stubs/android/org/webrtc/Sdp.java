// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: writes and reads the SDP text of a session.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * One m-line per media kind; each sent track is an ssrc carrying "msid:label trackId". Only the
 * lines that make the text SDP and the ones that parse() reads are written.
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

    static String write(long sessionId, long version, String ufrag, List<Section> sections) {
        StringBuilder sdp = new StringBuilder();
        line(sdp, "v=0");
        line(sdp, "o=- " + sessionId + " " + version + " IN IP4 127.0.0.1");
        line(sdp, "s=-");
        line(sdp, "t=0 0");
        for (Section section : sections) {
            line(sdp, "m=" + section.kind + " 9 UDP/TLS/RTP/SAVPF " + ("audio".equals(section.kind) ? 111 : 96));
            line(sdp, "c=IN IP4 0.0.0.0");
            line(sdp, "a=ice-ufrag:" + ufrag);
            line(sdp, "a=mid:" + section.mid);
            line(sdp, "a=" + (section.send ? (section.recv ? "sendrecv" : "sendonly")
                    : (section.recv ? "recvonly" : "inactive")));
            for (String[] track : section.tracks) {
                // The ssrc comes from the session id and the track id, so the same pair always
                // gets the same ssrc, while the library picks ssrcs at random. The mask keeps the
                // low 32 bits as a non-negative value.
                long ssrc = (sessionId * 31 + track[1].hashCode()) & 0xFFFFFFFFL;
                line(sdp, "a=ssrc:" + ssrc + " msid:" + track[0] + " " + track[1]);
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
                sdp.ufrag = line.substring("a=ice-ufrag:".length());
            } else if (section == null) {
                // Session-level lines other than the ufrag are skipped, and so is any unknown
                // attribute after an m-line, so this parser accepts much text that the library
                // would reject.
                continue;
            } else if (line.startsWith("a=mid:")) {
                section.mid = line.substring("a=mid:".length());
            } else if (line.equals("a=sendrecv") || line.equals("a=sendonly")
                    || line.equals("a=recvonly") || line.equals("a=inactive")) {
                section.send = line.equals("a=sendrecv") || line.equals("a=sendonly");
                section.recv = line.equals("a=sendrecv") || line.equals("a=recvonly");
            } else if (line.startsWith("a=ssrc:") && line.contains(" msid:")) {
                String[] labelAndId = line.substring(line.indexOf(" msid:") + " msid:".length()).split(" ");
                if (labelAndId.length < 2) {
                    throw new IllegalArgumentException("Invalid msid: " + String.join(" ", labelAndId));
                }
                section.tracks.add(new String[] {labelAndId[0], labelAndId[1]});
            }
        }
        if (first) {
            throw new IllegalArgumentException("Expect line: v=0");
        }
        return sdp;
    }

    private static void line(StringBuilder sdp, String line) {
        sdp.append(line).append("\r\n");
    }
}

// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * apiServiceInterfaces/SimRegService: the form's data, the eligibility of a number for an ID, the
 * OCR of an ID photo, the OTP for registering another number and the registration itself. The
 * seed's "simRegistration" section holds the form data and the registrations made; a number's
 * state is its accountTab.profile.registrationStatus (0 none, 1 in progress, 2 done).
 */
final class SimRegRoutes implements Routes {

    static final String OTP_TYPE = "sim-registration";

    private final AccountStore store;
    private final JsonObject sim;
    private final AtomicInteger requestIds = new AtomicInteger(7000);
    /** requestId -> the other number its OTP was sent to. */
    private final Map<String, String> pendingOtps = new HashMap<>();

    SimRegRoutes(AccountStore store, JsonObject sim) {
        this.store = store;
        this.sim = sim;
    }

    @Override
    public void addTo(Router router) {
        router.get("v2/{lang}/registration-nrc-data", this::nrcData);
        router.post("v2/{lang}/check-registration-eligibility", this::eligibility);
        router.post("v2/{lang}/ocr-check", this::ocrCheck);
        router.post("v2/{lang}/registration", this::registration);
    }

    private JsonObject form() {
        return sim.getAsJsonObject("form");
    }

    /** The form's entry of that id in one of its lists (idType, ocrEnable, isSecondImageRequired), or null. */
    private JsonObject entry(String list, int id) {
        for (JsonElement e : form().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject profile(Account account) {
        return account.seed.getAsJsonObject("accountTab").getAsJsonObject("profile");
    }

    /** NrcData: data.attribute = nrc_data.SimRegAttribute. */
    private Reply nrcData(Req req) {
        store.authenticate(req.authorization());
        return Reply.attribute("registration-nrc-data", req.lang(), form().deepCopy());
    }

    /** {"nID", "otherNumber"?}: eligible 1 when that number (else the caller's) may be registered to that ID. */
    private Reply eligibility(Req req) {
        Account account = store.authenticate(req.authorization());
        String id = req.string("nID") == null ? "" : req.string("nID").trim();
        if (id.isEmpty()) throw new ApiException(422, "Invalid request", "nID is required");
        String other = req.string("otherNumber");
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            String refusal = refusal(other == null ? account : store.account(other), id);
            attribute.addProperty("eligible", refusal == null ? 1 : 0);
            attribute.addProperty("message", refusal == null ? "This SIM can be registered with " + id + "." : refusal);
        }
        return Reply.attribute("check-registration-eligibility", req.lang(), attribute);
    }

    /** Why the number can't be registered to this ID now, or null when it can. */
    private String refusal(Account number, String id) {
        if (number == null) return "This is not a Telenor number.";
        int state = profile(number).get("registrationStatus").getAsInt();
        if (state == 1) return "The registration of " + number.msisdn + " is already in progress.";
        if (state == 2) return number.msisdn + " is already registered.";
        int count = 0;
        for (JsonElement r : sim.getAsJsonArray("registrations")) {
            if (id.equalsIgnoreCase(r.getAsJsonObject().get("idNumber").getAsString())) count++;
        }
        int max = sim.get("maxSimsPerId").getAsInt();
        return count >= max ? "This ID already has " + max + " SIMs registered." : null;
    }

    /** {"idType", "imageFront" or "imageRear": Base64 JPEG}: the name and ID number read from the front
     * ("<name>|<id number>" in printedText). */
    private Reply ocrCheck(Req req) {
        store.authenticate(req.authorization());
        JsonObject body = req.json();
        String side = body.has("imageFront") ? "imageFront" : body.has("imageRear") ? "imageRear" : null;
        JsonElement idType = body.get("idType");
        if (side == null || idType == null || idType.isJsonNull()) {
            throw new ApiException(422, "Invalid request", "idType and imageFront or imageRear are required");
        }
        JsonObject ocr = entry("ocrEnable", idType.getAsInt());
        if (ocr == null || ocr.get(side).getAsInt() != 1) throw new ApiException(422, "OCR failed", "This side of this ID is not scanned.");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(body.get(side).getAsString());
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (!isJpeg(image)) throw new ApiException(422, "OCR failed", "The photo could not be read. Please take it again.");
        JsonObject attribute = new JsonObject();
        if (side.equals("imageFront")) {
            String text = printedText(image);
            String[] fields = text == null ? new String[0] : text.split("\\|");
            if (fields.length != 2 || fields[0].trim().isEmpty() || fields[1].trim().isEmpty()) {
                throw new ApiException(422, "OCR failed", "No name and ID number could be read. Please take the photo again.");
            }
            attribute.addProperty("name", fields[0].trim());
            attribute.addProperty("idNumber", fields[1].trim());
        }
        return Reply.attribute("ocr-check", req.lang(), attribute);
    }

    private static boolean isJpeg(byte[] image) {
        return image != null && image.length > 3 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8;
    }

    /** Side of one character's block in printedText. */
    private static final int BLOCK = 16;

    /**
     * The text printed on the ID, which the photo's pixels stand in for: a row of uniform grey
     * BLOCK x BLOCK squares from the top left corner, one per character, each of grey level
     * 2 x the character's code (the spacing of 2 lets JPEG re-encoding move a level by one).
     * Reading stops at the first square that is not uniform or not a printable character; an
     * image that can't be decoded has no text (null).
     */
    private static String printedText(byte[] jpeg) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(jpeg));
        } catch (IOException e) {
            return null;
        }
        if (image == null) return null;
        StringBuilder text = new StringBuilder();
        for (int x0 = 0; x0 + BLOCK <= image.getWidth() && BLOCK <= image.getHeight(); x0 += BLOCK) {
            int sum = 0, min = 255, max = 0;
            for (int y = 4; y < BLOCK - 4; y++) {
                for (int x = x0 + 4; x < x0 + BLOCK - 4; x++) {
                    int rgb = image.getRGB(x, y), grey = ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3;
                    sum += grey;
                    min = Math.min(min, grey);
                    max = Math.max(max, grey);
                }
            }
            int code = Math.round(sum / (float) ((BLOCK - 8) * (BLOCK - 8)) / 2);
            if (max - min > 4 || code < 32 || code > 126) break;
            text.append((char) code);
        }
        return text.length() == 0 ? null : text.toString();
    }

    /** JSON {"otherNumber"}: an OTP to that number (RequestOtpResponse); multipart: the registration (SimReg). */
    private Reply registration(Req req) {
        Account account = store.authenticate(req.authorization());
        return req.isMultipart() ? register(req, account) : requestOtp(req, account);
    }

    private Reply requestOtp(Req req, Account account) {
        String other = req.string("otherNumber");
        Account number = other == null ? null : store.account(other);
        if (number == null) throw new ApiException(422, "OTP not sent", "Please enter a Telenor number.");
        if (number == account) throw new ApiException(422, "OTP not sent", "To register your own number, choose your own number.");
        String requestId = String.valueOf(requestIds.incrementAndGet());
        synchronized (store) {
            pendingOtps.put(requestId, number.msisdn);
        }
        store.issueOtp(number, OTP_TYPE, requestId);
        JsonObject response = new JsonObject();
        response.addProperty("title", "OTP sent");
        response.addProperty("message", "Enter the code sent to " + number.msisdn + ".");
        JsonObject attribute = new JsonObject();
        attribute.addProperty("requestId", Integer.parseInt(requestId));
        attribute.addProperty("requestType", OTP_TYPE);
        attribute.addProperty("resendInterval", 60);
        attribute.add("isConsentPopup", sim.get("consentPopup"));
        attribute.add("response", response);
        attribute.addProperty("status", true);
        return Reply.attribute("registration", req.lang(), attribute);
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8).trim();
    }

    /**
     * The multipart form of the national (idNumber) or foreigner (passportNo, idType 1) variants,
     * with imageFront, imageRear when the ID type needs it, and otherNumber, otp and requestId for
     * another number. Recorded once per number: its state becomes 1 (in progress).
     */
    private Reply register(Req req, Account account) {
        Map<String, byte[]> parts = req.parts();
        String name = text(parts, "name");
        boolean foreigner = parts.containsKey("passportNo");
        String id = text(parts, foreigner ? "passportNo" : "idNumber");
        int idType = text(parts, "idType").matches("\\d+") ? Integer.parseInt(text(parts, "idType")) : -1;
        if (!name.matches("[A-Za-z ]+")) throw new ApiException(422, "Registration failed", "Please enter the full name in English letters.");
        if (foreigner ? idType != 1 : entry("idType", idType) == null) throw new ApiException(422, "Registration failed", "Please choose an ID type.");
        if (id.isEmpty() || (idType == 2 && !isNric(id))) throw new ApiException(422, "Registration failed", "Please enter a valid ID number.");
        if (idType == 4 && text(parts, "institutionName").isEmpty()) {
            throw new ApiException(422, "Registration failed", "Please enter the institution that issued the student ID.");
        }
        JsonObject second = entry("isSecondImageRequired", idType);
        if (!isJpeg(parts.get("imageFront")) || (second != null && second.get("isRequired").getAsInt() == 1 && !isJpeg(parts.get("imageRear")))) {
            throw new ApiException(422, "Registration failed", "Please take the photos of the ID.");
        }
        String other = text(parts, "otherNumber");
        Account number = account;
        synchronized (store) {
            if (!other.isEmpty()) {
                String requestId = text(parts, "requestId");
                number = store.account(other);
                if (number == null || !number.msisdn.equals(pendingOtps.get(requestId))
                        || !store.checkOtp(number, OTP_TYPE, requestId, text(parts, "otp"))) {
                    throw new ApiException(422, "Invalid Otp", "The OTP is wrong or has expired.");
                }
                pendingOtps.remove(requestId);
            }
            String refusal = refusal(number, id);
            if (refusal != null) throw new ApiException(409, "Registration failed", refusal);
            JsonObject record = new JsonObject();
            record.addProperty("msisdn", number.msisdn);
            record.addProperty("idNumber", id);
            sim.getAsJsonArray("registrations").add(record);
            profile(number).addProperty("registrationStatus", 1);
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("title", "Registration received");
        attribute.addProperty("message", "The registration of " + number.msisdn + " to " + name + " is in progress.");
        return Reply.attribute("registration", req.lang(), attribute);
    }

    /** State code + one of its township codes + a townShip value + 6 digits, e.g. 12/ABC(N)123456. */
    private boolean isNric(String id) {
        StringBuilder values = new StringBuilder();
        for (JsonElement t : form().getAsJsonArray("townShip")) {
            values.append(values.length() == 0 ? "" : "|").append(Pattern.quote(t.getAsJsonObject().get("value").getAsString()));
        }
        for (JsonElement s : form().getAsJsonArray("nrcData")) {
            JsonObject state = s.getAsJsonObject();
            for (JsonElement township : state.getAsJsonArray("townShipCode")) {
                String prefix = state.get("statecode").getAsString() + township.getAsString();
                if (id.startsWith(prefix) && id.substring(prefix.length()).matches("(" + values + ")\\d{6}")) return true;
            }
        }
        return false;
    }
}

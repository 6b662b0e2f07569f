// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Finds seed.json: the file named by -Dapp.api.seed, else seed.json on the class path, else
 * stubs/server/seed.json in the project dir, found by walking up from the working dir or from
 * where these classes were compiled to (target/test-classes).
 */
final class Seed {

    static final String PROPERTY = "app.api.seed";
    private static final String IN_PROJECT = "stubs/server/seed.json";

    private Seed() {
    }

    static JsonObject load() {
        String named = System.getProperty(PROPERTY);
        if (named != null) return read(Paths.get(named));
        try (InputStream in = Seed.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Path found = findUp(Paths.get(System.getProperty("user.dir")));
        if (found == null) found = findUp(classesDir());
        if (found == null) throw new IllegalStateException(IN_PROJECT + " not found; set -D" + PROPERTY);
        return read(found);
    }

    private static Path findUp(Path dir) {
        for (Path d = dir == null ? null : dir.toAbsolutePath(); d != null; d = d.getParent()) {
            Path candidate = d.resolve(IN_PROJECT);
            if (Files.isRegularFile(candidate)) return candidate;
        }
        return null;
    }

    private static Path classesDir() {
        try {
            return Paths.get(Seed.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException | RuntimeException e) {
            return null;
        }
    }

    private static JsonObject read(Path file) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return parse(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject parse(Reader reader) {
        return JsonParser.parseReader(reader).getAsJsonObject();
    }
}

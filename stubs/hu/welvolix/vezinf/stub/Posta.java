// Stand-in for the company's mail server: a mailed report is written, addressed to the user, into
// an outbox folder (system property "postafiok", by default target/postafiok).
package hu.welvolix.vezinf.stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

class Posta {

    /** Writes the attachment to postafiok/{address}/{file name} and returns its path. */
    static Path kuld(String cimzett, String fajlnev, byte[] melleklet) throws IOException {
        Path mappa = Files.createDirectories(Path.of(System.getProperty("postafiok", "target/postafiok"), cimzett));
        return Files.write(mappa.resolve(fajlnev), melleklet);
    }
}

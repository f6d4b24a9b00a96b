import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Build step (run by the pom): rewrites the android.support references in the given jars to AndroidX with the
 * served jetifier, in place. SmartRefreshLayout's classes are built against android.support.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (String jar : args) {
            mappings.add(new FileMapping(new File(jar), new File(jar + ".jetified")));
        }
        Processor.Companion.createProcessor(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, "latest", null)
                .transform(mappings, false);
        for (String jar : args) {
            Files.move(new File(jar + ".jetified").toPath(), new File(jar).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

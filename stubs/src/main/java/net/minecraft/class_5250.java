// Stand-in for Minecraft 1.21.1's MutableText (class_5250), not the game's code: translatable keys resolve from assets/*/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String content;
    private final boolean translatable;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public String getKey() {
        return this.translatable ? this.content : null;
    }

    @Override
    public String getString() {
        return this.translatable ? language().getOrDefault(this.content, this.content) : this.content;
    }

    @Override
    public String toString() {
        // Gives the plain string; the game's text prints a debug form showing its content and
        // style instead.
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL root : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
                    URI uri = root.toURI();
                    Path assets;
                    try {
                        assets = Path.of(uri);
                    } catch (FileSystemNotFoundException e) {
                        assets = FileSystems.newFileSystem(uri, Map.of()).getPath("assets");
                    }
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            try (Reader reader = Files.newBufferedReader(lang)) {
                                // Later files overwrite keys already read, and only en_us is
                                // loaded, whatever language the game would be set to.
                                language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("Cannot read the lang files", e);
            }
        }
        return language;
    }
}

/*
 * Runs each Ruby performance command over the Ruby files in example/, creating it through the
 * prefix map that ScriptRunner.commands builds from META-INF/plugin.xml. Reports go into reported
 * with a trailing timing number turned into "#", so whole lists compare exactly. Each play builds
 * a new Project, and PsiManager keys its instances by that object, so every call starts with empty
 * caches.
 */
package org.jetbrains.ruby.performanceTesting;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.playback.PlaybackContext;
import com.jetbrains.performancePlugin.CreateCommand;
import com.jetbrains.performancePlugin.ScriptRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.concurrency.Promise;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RubyPerformanceCommandsTest {
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in each test.
     */
    private final List<String> reported = new ArrayList<>();

    // Creates the command over example/ as the script runner does and runs it; reported times become "#".
    private Promise<Object> play(String line) throws Exception {
        // A prefix that no provider registers gives null here, and the call then fails.
        CreateCommand command = ScriptRunner.commands(new Project(new File("example"))).get(line.split(" ")[0]);
        return command.create(line, 1).execute(new PlaybackContext() {
            public void message(String text, int line) {
                // Only a number at the very end, with or without ms, is replaced: "Got 3 for
                // Zoo::Dog with 12ms" becomes "Got 3 for Zoo::Dog with #".
                reported.add(text.replaceFirst("\\d+(ms)?$", "#"));
            }

            public void error(String text, int line) {
                reported.add("error: " + text);
            }
        });
    }

    @Test
    void pluginXmlRegistersTheFourCommands() throws Exception {
        Map<String, CreateCommand> commands = ScriptRunner.commands(new Project(new File("example")));
        // Map.of rejects duplicate keys, so this also fails if two commands share a prefix.
        Map<String, Class<?>> expected = Map.of(GetAncestors.PREFIX, GetAncestors.class, GetSymbolMembers.PREFIX,
                GetSymbolMembers.class, TypeInferenceBenchmark.PREFIX, TypeInferenceBenchmark.class,
                AncestorBenchmark.PREFIX, AncestorBenchmark.class);
        assertEquals(expected.keySet(), commands.keySet());
        expected.forEach((prefix, type) -> assertInstanceOf(type, commands.get(prefix).create(prefix, 1)));
    }

    @Test
    void getAncestors() throws Exception {
        assertTrue(play("%rubyGetAncestors -fqn Zoo::Dog").isDone());
        assertTrue(play("%rubyGetAncestors -fqn Zoo::Cat").isDone());
        // An undefined name is reported as an error, and the promise is still done.
        assertEquals(List.of("Got 3 for Zoo::Dog with #", "error: fqn not found"), reported);
    }

    @Test
    void getSymbolMembersByContext() throws Exception {
        play("%rubyGetSymbolMembers -fqn Zoo::Dog");
        play("%rubyGetSymbolMembers -fqn Zoo::Dog -context INSTANCE_PRIVATE");
        assertTrue(play("%rubyGetSymbolMembers -fqn Zoo::Dog -context CLASS -clearCache").isDone());
        assertTrue(play("%rubyGetSymbolMembers").isDone());
        assertEquals(List.of("Got 4 for Zoo::Dog with INSTANCE #", "Got 5 for Zoo::Dog with INSTANCE_PRIVATE #",
                "Got 2 for Zoo::Dog with CLASS #", "error: fqn not found"), reported);
        assertThrows(IllegalArgumentException.class, () -> play("%rubyGetSymbolMembers -fqn Zoo::Dog -context NOPE"));
    }

    @Test
    void typeInference() throws Exception {
        assertTrue(play("%rubyTypeInference").isDone());
        // The report at index 2 must end with walking.rb at 3/3, and the method lines follow from
        // index 3.
        assertTrue(reported.get(2).endsWith("walking.rb(3/3)#"));
        assertEquals(List.of("Zoo::Animal#eat #", "Zoo::Animal#sleep #", "Zoo::Animal.create #", "Zoo::Dog#bark #",
                "Zoo::Dog#eat #", "Zoo::Dog#wag #", "Zoo::Dog.breeds #", "Zoo::Walking#walk #", "total: #"),
                reported.subList(3, 12).stream().sorted().toList());
        reported.clear();
        play("%rubyTypeInference -file zoo/missing.rb");
        // A -file that does not exist gives only the total line, with no error.
        assertEquals(List.of("total: #"), reported);
    }

    @Test
    void ancestorsBenchmark() throws Exception {
        assertTrue(play("%rubyAncestors -clearCache").isDone());
        assertEquals(List.of("Zoo 1 #", "Zoo::Animal 1 #", "Zoo::Dog 3 #", "Zoo::Walking 1 #", "total: #"),
                reported.stream().sorted().toList());
    }
}

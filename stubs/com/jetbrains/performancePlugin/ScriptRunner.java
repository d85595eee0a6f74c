// Stand-in for the host IDE's script player.
package com.jetbrains.performancePlugin;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.playback.PlaybackContext;
import com.intellij.openapi.util.Pair;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ScriptRunner {
    // Arguments: the folder of Ruby files and the script.
    public static void main(String[] args) throws Exception {
        Map<String, CreateCommand> commands = commands(new Project(new File(args[0])));
        PlaybackContext context = new PlaybackContext();
        List<String> lines = Files.readAllLines(new File(args[1]).toPath());
        for (int line = 1; line <= lines.size(); line++) {
            String text = lines.get(line - 1).trim();
            CreateCommand command = commands.get(text.split("\\s")[0]);
            if (command != null) {
                try {
                    // Nothing waits on the returned promise; the IDE's playback starts the next
                    // command only once it finishes.
                    command.create(text, line).execute(context);
                } catch (RuntimeException e) {
                    context.error(e.toString(), line);
                    System.exit(1);
                }
            } else if (!text.isEmpty()) {
                context.error("unknown command: " + text, line);
            }
        }
    }

    // The commands, by prefix, of each provider that META-INF/plugin.xml registers.
    public static Map<String, CreateCommand> commands(Project project) throws Exception {
        Map<String, CreateCommand> commands = new HashMap<>();
        NodeList providers = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(ScriptRunner.class.getResourceAsStream("/META-INF/plugin.xml")).getElementsByTagName("commandProvider");
        for (int i = 0; i < providers.getLength(); i++) {
            String name = ((Element) providers.item(i)).getAttribute("implementation");
            for (Pair<String, CreateCommand> command : ((CommandProvider) Class.forName(name).getConstructor().newInstance()).getCommands(project)) {
                commands.put(command.first, command.second);
            }
        }
        return commands;
    }
}

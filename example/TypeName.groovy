// Prints the qualified type name of a file as it was at a commit.
// Arguments: REPOSITORY COMMIT FILE
import project.Project
import util.TypeNameHelper

println TypeNameHelper.getFullyQualifiedName(new Project(path: args[0]), args[2], args[1])

# Writes the pom's library list. Maven reads no Gradle module metadata, and the androidx and Material POMs
# name AARs as jars and pin versions that clash, so Maven can't resolve them itself. This resolves the closure
# of build/libraries.txt as Gradle would (the newest version wins), fetching POMs through Maven, finds whether
# each artifact is an AAR or a jar, and writes them all into pom.xml between the GENERATED markers, each with
# its transitive dependencies excluded. Run it after changing build/libraries.txt: python3 build/resolve_deps.py
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, '..', 'pom.xml')
lines = [l.split() for l in open(os.path.join(HERE, 'libraries.txt')) if l.strip() and not l.startswith('#')]
roots = [l[:3] for l in lines]  # group artifact version [scope]
scopes = {(l[0], l[1]): l[3] for l in lines if len(l) > 3}
NS = '{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.-]', v)]
def newer(a, b):
    try: return vkey(a) > vkey(b)
    except TypeError: return a > b
def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(coords, ext='pom'):
    need = [c for c in coords if not os.path.exists(pom_path(*c)[:-3] + ext)]
    if not need: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{ext}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in need)
    os.makedirs(os.path.join(HERE, '..', 'target', 'resolver'), exist_ok=True)
    open(os.path.join(HERE, '..', 'target', 'resolver', 'pom.xml'), 'w').write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>y</artifactId><version>1</version><dependencies>{deps}</dependencies></project>""")
    r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(HERE, '..', 'target', 'resolver', 'pom.xml'), 'dependency:resolve', '-Dmaven.artifact.threads=16', '-fae'], capture_output=True, text=True)

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None
def parse(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p): return [], None
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'pom.version': v, 'project.groupId': g}
    pr = root.find(NS + 'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def sub(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    out = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds:
            scope = text(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true': continue
            dv = sub(text(d, 'version'))
            if not dv: continue
            dv = dv.strip('[]()').split(',')[0]
            out.append((sub(text(d, 'groupId')), text(d, 'artifactId'), dv))
    return out, text(root, 'packaging')
best = {}
for g, a, v in roots: best[(g, a)] = v
frontier = [(g, a, v) for g, a, v in roots]
seen = set()
while frontier:
    fetch(frontier)
    nxt = []
    for g, a, v in frontier:
        if (g, a, v) in seen: continue
        seen.add((g, a, v))
        deps, _ = parse(g, a, v)
        for dg, da, dv in deps:
            if (dg, da) in best and not newer(dv, best[(dg, da)]): 
                continue
            best[(dg, da)] = dv
            nxt.append((dg, da, dv))
    frontier = nxt
# the closure under the winning versions only; a library's scope passes to what only it brings
final = {}
scope_of = {}
for wanted in ('compile', 'test'):
    stack = [(g, a) for g, a, v in roots if scopes.get((g, a), 'compile') == wanted]
    while stack:
        k = stack.pop()
        if k in final: continue
        v = best[k]; final[k] = v; scope_of[k] = scopes.get(k, wanted)
        deps, _ = parse(k[0], k[1], v)
        for dg, da, dv in deps: stack.append((dg, da))
coords = [(g, a, v) for (g, a), v in sorted(final.items())]
fetch(coords, 'aar')
fetch([c for c in coords if not os.path.exists(pom_path(*c)[:-3] + 'aar')], 'jar')
entries = []
for g, a, v in coords:
    t = 'aar' if os.path.exists(pom_path(g, a, v)[:-3] + 'aar') else 'jar' if os.path.exists(pom_path(g, a, v)[:-3] + 'jar') else None
    if t is None:
        continue  # a POM with no artifact of its own
    s = scope_of[(g, a)]
    s = 'provided' if s == 'provided' else s
    entries.append(f"""        <dependency>
            <groupId>{g}</groupId>
            <artifactId>{a}</artifactId>
            <version>{v}</version>
{'            <type>aar</type>' + chr(10) if t == 'aar' else ''}{'            <scope>' + s + '</scope>' + chr(10) if s != 'compile' else ''}            <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
        </dependency>
""")
pom = open(POM).read()
start = pom.index('<!-- GENERATED by build/resolve_deps.py from build/libraries.txt -->')
end = pom.index('<!-- END GENERATED -->')
pom = pom[:start] + '<!-- GENERATED by build/resolve_deps.py from build/libraries.txt -->\n' + ''.join(entries) + '        ' + pom[end:]
open(POM, 'w').write(pom)
print(len(entries), 'libraries written to pom.xml')
